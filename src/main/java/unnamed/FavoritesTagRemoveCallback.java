package unnamed;

import java.util.List;

/**
 * When the upload finishes, hides loading and appends the captured items. The result code and list
 * are not read.
 */
class FavoritesTagRemoveCallback implements FavoriteCallbacks.ListCallback {
    final FavoritesPresenter presenter;
    final List items;

    FavoritesTagRemoveCallback(FavoritesPresenter favoritesPresenter, List list) {
        this.presenter = favoritesPresenter;
        this.items = list;
    }

    @Override
    public void onLoaded(int i, List<FavoriteEntry> list) {
        this.presenter.view.showLoading(false);
        this.presenter.view.appendItems(this.items);
    }
}
