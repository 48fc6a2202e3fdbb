/*
 * Replaces an error from the observer's chain with an empty string. It sets sFavoriteChanged, has
 * the manager load local favorites into the parent's callback, and schedules a "case3RmDB" report
 * flagged true on the main thread.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class FavoriteErrorHandler implements Function {

    final MergeObserver outer;

    FavoriteErrorHandler(MergeObserver observer) {
        this.outer = observer;
    }

    @Override
    public Object apply(@NonNull Object o) throws Exception {
        return this.handleError((Throwable) o);
    }

    public String handleError(@NonNull Throwable error) throws Exception {
        HipuApplication.sFavoriteChanged = true;
        this.outer.parent.manager.loadLocalAndShow(this.outer.parent.callback);
        Observable.create(new EmptyFavoriteSource(this)).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new RemoveDbDoneAction(this)).subscribe();
        // The empty string is the fallback value, so the stream continues whatever the error was.
        return "";
    }
}
