/*
 * Passes FavoritesDataSource results to the TagListPresenter's view: null when loading starts,
 * then the tag list, with no further load.
 */
package unnamed;

import java.util.List;

class TagsLoadListener implements FavoriteCallbacks.UiCallback {
    final TagListPresenter presenter;

    TagsLoadListener(TagListPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onFavorites(List<FavoriteEntry> tags) {

        presenter.view.showTags(tags);
    }

    @Override
    public void onStart() {
        presenter.view.showTags(null);
    }
}
