/*
 * Ends DbReadSourceString's stream when the store reports the deletion merged. It emits the single
 * marker "DbReadingDone" and ignores the code and both lists passed to onMerged.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

import java.util.List;

class DbReadDoneCallback implements FavoriteCallbacks.MergeCallback {

    final DbReadSourceString parent;
    final ObservableEmitter emitter;

    DbReadDoneCallback(DbReadSourceString source, ObservableEmitter emitter) {
        this.parent = source;
        this.emitter = emitter;
    }

    @Override
    public void onMerged(int code, List<NewsItem4> list, List<NewsItem4> otherList) {
        this.emitter.onNext("DbReadingDone");
        this.emitter.onComplete();
    }
}
