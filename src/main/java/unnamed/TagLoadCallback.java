/*
 * Handles the item fetch started by FavoriteTagPresenter.loadTags: items reach the view only while
 * it reports alive, a failure shows an empty list, and failure codes are ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class TagLoadCallback implements FavoriteCallbacks.FailureCallback {
    final FavoriteTagPresenter presenter;

    TagLoadCallback(FavoriteTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItems(List<NewsItem4> items) {
        if (presenter.view.isAlive()) {
            presenter.view.showItems(items);
        }
    }

    @Override
    public void onFailureCode(int failureCode) {
    }

    @Override
    public void onFailure() {
        presenter.view.showItems(new ArrayList<>());
    }
}
