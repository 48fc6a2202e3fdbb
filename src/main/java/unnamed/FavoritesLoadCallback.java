/*
 * Delivers the favorites load result to the presenter's view: loading is hidden first in every
 * case, then, only while the view is alive, a failure code is shown as a count, loaded items are
 * shown, or a plain failure shows an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class FavoritesLoadCallback implements FavoriteCallbacks.FailureCallback {
    final FavoritesPresenter presenter;

    FavoritesLoadCallback(FavoritesPresenter favoritesPresenter) {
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
        if (this.presenter.view.isAlive()) {
            this.presenter.view.showItems(new ArrayList());
        }
    }
}
