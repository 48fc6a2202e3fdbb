/*
 * Completion step of Case2Action's chain, run on the main thread, that reports "case2" shown with
 * a false flag.
 */
package unnamed;

import io.reactivex.functions.Action;

class Case2DoneAction implements Action {

    final Case2Action outer;

    Case2DoneAction(Case2Action action) {
        this.outer = action;
    }

    @Override
    public void run() throws Exception {
        this.outer.outer.parent.manager.reportShown("case2", false);
    }
}
