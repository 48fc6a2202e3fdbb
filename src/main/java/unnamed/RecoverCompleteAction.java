/*
 * Main-thread end of ErrorRecoverFunction's fallback: it passes code 12345 to the UI callback and
 * logs the case3 event with the error flag set.
 */
package unnamed;

import io.reactivex.functions.Action;

class RecoverCompleteAction
        implements Action
{
    final ErrorRecoverFunction parent;

    RecoverCompleteAction(ErrorRecoverFunction errorRecoverFunction)
    {
        parent = errorRecoverFunction;
    }

    @Override
    public void run()
            throws Exception
    {
        parent.parent.observer.parent.callback.onFailureCode(12345);
        parent.parent.observer.parent.manager.reportShown("case3", true);
    }
}
