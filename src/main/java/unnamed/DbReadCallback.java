/*
 * Turns DbReadSource's database load into a single emission followed by completion: the loaded
 * list, or an empty list when the load fails. An error code becomes onError instead.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

class DbReadCallback implements FavoriteCallbacks.FailureCallback {

    final DbReadSource parent;
    final ObservableEmitter emitter;

    DbReadCallback(DbReadSource source, ObservableEmitter emitter) {
        this.parent = source;
        this.emitter = emitter;
    }

    @Override
    public void onItems(List<NewsItem4> items) {
        this.parent.manager.trace("afterReadFavoriteFromDB_withList");
        this.emitter.onNext(items);
        this.emitter.onComplete();
    }

    @Override
    public void onFailure() {
        this.parent.manager.trace("afterReadFavoriteFromDB_noFavorite");
        // An empty list is emitted rather than only completing, so downstream operators still
        // receive one value.
        this.emitter.onNext(new ArrayList<>());
        this.emitter.onComplete();
    }

    @Override
    public void onFailureCode(int code) {
        this.parent.manager.trace("afterReadFavoriteFromDB_errorDetected");
        // The code becomes the Throwable message; for example, code 5 gives the message "5".
        this.emitter.onError(new Throwable(String.valueOf(code)));
    }
}
