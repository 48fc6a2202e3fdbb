/*
 * Completion step that Case2ErrorHandler schedules on the main thread. It reports "case2" shown
 * with the true flag of the error path.
 */
package unnamed;

import io.reactivex.functions.Action;

class Case2FinalAction implements Action {

    final Case2ErrorHandler outer;

    Case2FinalAction(Case2ErrorHandler handler) {
        this.outer = handler;
    }

    @Override
    public void run() throws Exception {
        this.outer.outer.parent.manager.reportShown("case2", true);
    }
}
