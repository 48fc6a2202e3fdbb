/*
 * Refresh callback used after deletion: like the load callback it hides loading and, while the
 * view is alive, shows a count or the items, but a plain failure keeps the current list.
 */
package unnamed;

import java.util.List;

class FavoritesRefreshCallback implements FavoriteCallbacks.FailureCallback {
    final FavoritesPresenter presenter;

    FavoritesRefreshCallback(FavoritesPresenter favoritesPresenter) {
        this.presenter = favoritesPresenter;
    }

    @Override
    public void onFailureCode(int i) {
        this.presenter.view.showLoading(false);
        if (this.presenter.view.isAlive()) {
            this.presenter.view.showCount(i);
        }
    }

    @Override
    public void onItems(List<NewsItem4> list) {
        this.presenter.view.showLoading(false);
        if (this.presenter.view.isAlive()) {
            this.presenter.view.showItems(list);
        }
    }

    @Override
    public void onFailure() {
        this.presenter.view.showLoading(false);
    }
}
