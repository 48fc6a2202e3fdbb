/*
 * Action that traces "case1" on the manager reached through the observer's parent and clears the
 * static sFavoriteChanged flag when localFavorites is non-empty. It then reports "case1" shown.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

class Case1Action implements Action {

    final MergeObserver outer;

    Case1Action(MergeObserver observer) {
        this.outer = observer;
    }

    @Override
    public void run() throws Exception {
        this.outer.parent.manager.trace("case1");
        if (this.outer.parent.manager.localFavorites.size() != 0) {
            HipuApplication.sFavoriteChanged = false;
        }

        // The empty source completes at once, so this chain only moves Case1ReleaseAction onto the
        // main thread. subscribe() keeps no disposable.
        Observable.create(new EmptyListSourceD(this)).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Case1ReleaseAction(this)).subscribe();
    }
}
