/*
 * Fallback for a failed network sync started by SyncAction. It marks favorites as changed and
 * reloads the local display. It then schedules RecoverCompleteAction on the main thread.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class ErrorRecoverFunction
        implements Function
{
    final SyncAction parent;

    ErrorRecoverFunction(SyncAction syncAction)
    {
        parent = syncAction;
    }

    @Override
    public Object apply(@NonNull Object val)
            throws Exception
    {
        return recoverFromError((Throwable) val);
    }

    public List<NewsItem4> recoverFromError(@NonNull Throwable input)
            throws Exception
    {
        // With the flag set, the next fetchFavorites reads the database again instead of serving
        // cached items.
        HipuApplication.sFavoriteChanged = true;
        parent.observer.parent.manager.loadLocalAndShow(parent.observer.parent.callback);
        Observable.create(new RecoverEmptySource(this)).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new RecoverCompleteAction(this)).subscribe();
        // The empty list replaces the error, so the stream ends normally and SyncCompleteAction
        // still runs.
        return new ArrayList<NewsItem4>();
    }
}
