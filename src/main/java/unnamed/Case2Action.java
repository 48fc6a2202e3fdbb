/*
 * Action that changes no state and subscribes to an empty observable, so that Case2DoneAction
 * reports "case2" with a false flag on the main thread once it completes.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

class Case2Action implements Action {

    final MergeObserver outer;

    Case2Action(MergeObserver observer) {
        this.outer = observer;
    }

    @Override
    public void run() throws Exception {
        Observable.create(new EmptyListSourceE(this)).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Case2DoneAction(this)).subscribe();
    }
}
