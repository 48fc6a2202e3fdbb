/*
 * Second stage of the merge case with both additions and removals, run once the removal stream
 * completes. It reloads the local display and lowers serverCount by the removed count. It then
 * syncs the added items with the network, saving results through FavoriteSaver and falling back to
 * ErrorRecoverFunction on error.
 */
package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

class SyncAction implements Action {
    final MergeObserver observer;

    SyncAction(MergeObserver obs) {
        observer = obs;
    }

    @Override
    public void run() throws Exception {
        observer.parent.manager.loadLocalAndShow(observer.parent.callback);
        observer.parent.manager.serverCount -= observer.parent.manager.removed.size();
        observer.parent.manager.syncWithNetwork(observer.parent.manager.added, observer.parent.checker).subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.computation()).doOnNext(new FavoriteSaver(this)).
                onErrorReturn(new ErrorRecoverFunction(this)).doOnComplete(new SyncCompleteAction(this)).subscribe();
    }
}
