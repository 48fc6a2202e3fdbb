/*
 * Handles FirstRequestSource's tag request. A result replaces the manager's localFavorites and a
 * failure empties it; either way the stream completes without a value, and an error code becomes
 * an Exception. Each method does nothing once the subscriber has disposed.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

import java.util.List;

class FirstRequestCallback implements FavoriteCallbacks.FailureCallback {

    final FirstRequestSource parent;
    final ObservableEmitter emitter;

    FirstRequestCallback(FirstRequestSource source, ObservableEmitter emitter) {
        this.parent = source;
        this.emitter = emitter;
    }

    @Override
    public void onItems(List<NewsItem4> items) {
        if (!this.emitter.isDisposed()) {
            // The old list is emptied in place before the field points at the new one, so any
            // holder of the old list sees it empty.
            this.parent.manager.localFavorites.clear();
            this.parent.manager.localFavorites = items;
            this.emitter.onComplete();
        }
    }

    @Override
    public void onFailure() {
        if (!this.emitter.isDisposed()) {
            this.parent.manager.localFavorites.clear();
            this.emitter.onComplete();
        }
    }

    @Override
    public void onFailureCode(int code) {
        if (!this.emitter.isDisposed()) {
            // For example, code 7 gives the message "firstRequestError_7".
            this.emitter.onError(new Exception("firstRequestError_" + String.valueOf(code)));
        }
    }
}
