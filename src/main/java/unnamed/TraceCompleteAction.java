/*
 * Main-thread end of the sync chain, logging the case3 favoriteListShown event without the error
 * flag.
 */
package unnamed;

import io.reactivex.functions.Action;

class TraceCompleteAction
        implements Action
{
    final SyncCompleteAction parent;

    TraceCompleteAction(SyncCompleteAction act)
    {
        parent = act;
    }

    @Override
    public void run()
            throws Exception
    {
        parent.parent.observer.parent.manager.reportShown("case3", false);
    }
}
