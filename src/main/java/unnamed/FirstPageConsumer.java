/*
 * Handles the first page of results. After tracing "pos15" it passes a non-empty list to onItems
 * and treats a null or empty list as onFailure, so the callback never gets an empty list.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

class FirstPageConsumer implements Consumer {

    final FavoritesDataSource manager;
    final FavoriteCallbacks.FailureCallback callback;

    FirstPageConsumer(FavoritesDataSource manager, FavoriteCallbacks.FailureCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void accept(Object o) throws Exception {
        this.handleResult((List) o);
    }

    public void handleResult(List<NewsItem4> items) throws Exception {
        this.manager.trace("pos15");
        if (items != null && items.size() != 0) {
            this.callback.onItems(items);
        } else {
            this.callback.onFailure();
        }
    }
}
