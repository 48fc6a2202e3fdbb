/*
 * Replaces an error from the observer's chain with an empty string. Before returning, it sets
 * sFavoriteChanged, asks the manager to load local favorites into the parent's callback, and
 * schedules a "case2" report flagged true on the main thread.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class Case2ErrorHandler implements Function {

    final MergeObserver outer;

    Case2ErrorHandler(MergeObserver observer) {
        this.outer = observer;
    }

    @Override
    public Object apply(@NonNull Object o) throws Exception {
        return this.handleError((Throwable) o);
    }

    public String handleError(@NonNull Throwable error) throws Exception {
        HipuApplication.sFavoriteChanged = true;
        this.outer.parent.manager.loadLocalAndShow(this.outer.parent.callback);
        Observable.create(new EmptyListSourceF(this)).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Case2FinalAction(this)).subscribe();
        // The empty string stands in for the failed value, so the stream goes on instead of
        // ending. The error itself is never inspected.
        return "";
    }
}
