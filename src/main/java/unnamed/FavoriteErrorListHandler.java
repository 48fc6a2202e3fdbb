/*
 * Replaces an error from the observer's chain with an empty item list. It sets sFavoriteChanged,
 * loads local favorites into the parent's callback, and schedules ErrorCase1Action on the main
 * thread to report the failure.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class FavoriteErrorListHandler implements Function {

    final MergeObserver outer;

    FavoriteErrorListHandler(MergeObserver observer) {
        this.outer = observer;
    }

    @Override
    public Object apply(@NonNull Object o) throws Exception {
        return this.handleErrorWithList((Throwable) o);
    }

    public List<NewsItem4> handleErrorWithList(@NonNull Throwable error) throws Exception {
        HipuApplication.sFavoriteChanged = true;
        this.outer.parent.manager.loadLocalAndShow(this.outer.parent.callback);
        Observable.create(new EmptyListSourceC(this)).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new ErrorCase1Action(this)).subscribe();
        // A fresh empty list stands in for the failed result, so later steps continue with no
        // items instead of receiving an error.
        return new ArrayList<>();
    }
}
