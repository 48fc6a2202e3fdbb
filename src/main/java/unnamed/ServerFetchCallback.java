/*
 * Turns ServerFetchSource's database load into one emission followed by completion: the loaded
 * items, or an empty list on failure, so downstream still receives a value.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

class ServerFetchCallback implements FavoriteCallbacks.FailureCallback {

    final ServerFetchSource parent;
    final ObservableEmitter emitter;

    ServerFetchCallback(ServerFetchSource source, ObservableEmitter emitter) {
        this.parent = source;
        this.emitter = emitter;
    }

    @Override
    public void onFailureCode(int code) {
    }

    @Override
    public void onItems(List<NewsItem4> items) {
        this.emitter.onNext(items);
        this.emitter.onComplete();
    }

    @Override
    public void onFailure() {
        this.emitter.onNext(new ArrayList<>());
        this.emitter.onComplete();
    }
}
