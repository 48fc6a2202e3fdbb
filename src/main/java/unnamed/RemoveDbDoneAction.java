/*
 * Completion step that FavoriteErrorHandler schedules on the main thread. It reports "case3RmDB"
 * shown with the true flag of the error path.
 */
package unnamed;

import io.reactivex.functions.Action;

class RemoveDbDoneAction implements Action {

    final FavoriteErrorHandler outer;

    RemoveDbDoneAction(FavoriteErrorHandler handler) {
        this.outer = handler;
    }

    @Override
    public void run() throws Exception {
        this.outer.outer.parent.manager.reportShown("case3RmDB", true);
    }
}
