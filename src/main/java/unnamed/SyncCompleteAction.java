/*
 * Runs when SyncAction's network sync finishes, including after error recovery. It clears the
 * global change flag when local favorites are non-empty, then runs TraceCompleteAction on the main
 * thread.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

class SyncCompleteAction implements Action {
    final SyncAction parent;

    SyncCompleteAction(SyncAction syncAction) {
        parent = syncAction;
    }

    @Override
    public void run() throws Exception {
        if (parent.observer.parent.manager.localFavorites.size() != 0) {
            HipuApplication.sFavoriteChanged = false;
        }
        Observable.create(new EmptySource(this)).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new TraceCompleteAction(this)).subscribe();
    }
}
