/*
 * Reports "case1" shown with a false flag. It runs on the main thread after Case1Action's empty
 * source completes.
 */
package unnamed;

import io.reactivex.functions.Action;

class Case1ReleaseAction implements Action {

    final Case1Action outer;

    Case1ReleaseAction(Case1Action action) {
        this.outer = action;
    }

    @Override
    public void run() throws Exception {
        this.outer.outer.parent.manager.reportShown("case1", false);
    }
}
