/*
 * Main-thread completion step of FavoriteErrorListHandler. It passes a fixed failure code to the
 * parent's callback and then reports "case1" shown with the true flag.
 */
package unnamed;

import io.reactivex.functions.Action;

class ErrorCase1Action implements Action {

    final FavoriteErrorListHandler outer;

    ErrorCase1Action(FavoriteErrorListHandler handler) {
        this.outer = handler;
    }

    @Override
    public void run() throws Exception {
        this.outer.outer.parent.callback.onFailureCode(12345);
        this.outer.outer.parent.manager.reportShown("case1", true);
    }
}
