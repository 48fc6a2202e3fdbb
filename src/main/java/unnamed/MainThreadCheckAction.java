/*
 * Action that traces "case0_main_thread_expected" and then reports failure to the parent's
 * callback. It takes no input and changes no state.
 */
package unnamed;

import io.reactivex.functions.Action;

class MainThreadCheckAction implements Action {

    final MergeObserver outer;

    MainThreadCheckAction(MergeObserver observer) {
        this.outer = observer;
    }

    @Override
    public void run() throws Exception {
        this.outer.parent.manager.trace("case0_main_thread_expected");
        this.outer.parent.callback.onFailure();
    }
}
