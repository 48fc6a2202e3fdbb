/*
 * Feeds tag loading into FavoriteTagPresenter: on start the view is cleared with null, on results
 * it shows the tags, and both cases then call loadTags to fetch items.
 */
package unnamed;

import java.util.List;

class TagListListener implements FavoriteCallbacks.UiCallback {

    final FavoriteTagPresenter presenter;

    TagListListener(FavoriteTagPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onFavorites(List<FavoriteEntry> tags) {
        presenter.view.showTags(tags);
        presenter.loadTags();
    }

    @Override
    public void onStart() {
        presenter.view.showTags(null);
        presenter.loadTags();
    }
}
