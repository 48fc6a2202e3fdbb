/*
 * Main-thread completion action set up by MergeObserver.onError. When the first database read
 * found nothing, it reports failure, and in every case it passes code 1234.
 */
package unnamed;

import io.reactivex.functions.Action;

class ErrorCompleteAction implements Action {
    final MergeObserver observer;

    ErrorCompleteAction(MergeObserver obs) {
        observer = obs;
    }

    @Override
    public void run() throws Exception
    {
        observer.parent.manager.trace("not_favorite_with_network_error");
        if (observer.wasEmpty) {
            observer.parent.callback.onFailure();
        }
        observer.parent.callback.onFailureCode(1234);
    }
}
