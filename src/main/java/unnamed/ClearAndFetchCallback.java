/*
 * Takes the database load started by ClearAndFetchSource, copies its items into the manager's
 * serverFavorites and completes the emitter without emitting a value.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

import java.util.List;

class ClearAndFetchCallback implements FavoriteCallbacks.FailureCallback {

    final ClearAndFetchSource parent;
    final ObservableEmitter emitter;

    ClearAndFetchCallback(ClearAndFetchSource source, ObservableEmitter emitter) {
        this.parent = source;
        this.emitter = emitter;
    }

    @Override
    public void onFailureCode(int code) {
    }

    @Override
    public void onItems(List<NewsItem4> items) {
        // The list is cleared here too, so serverFavorites holds exactly this result. A null or
        // empty result leaves it empty.
        this.parent.manager.serverFavorites.clear();
        if (items != null && items.size() > 0) {
            this.parent.manager.serverFavorites.addAll(items);
        }
        this.emitter.onComplete();
    }

    @Override
    public void onFailure() {
        // On failure the stream still completes, and serverFavorites stays empty.
        this.emitter.onComplete();
    }
}
