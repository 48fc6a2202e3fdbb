/*
 * Receives the combined result of the server and database reads started by ReadObserver and, on
 * completion, diffs the data source's shared local and server lists. The outcome picks one of four
 * follow-ups: no differences, additions only (synced to the network), removals only (removed from
 * the database), or both. In the last case removal runs first and SyncAction then syncs. A read
 * error instead leads to a main-thread failure report through ErrorCompleteAction.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

class MergeObserver
        implements Observer {
    final ReadObserver parent;
    /**
     * True when the database read behind this merge found no items, so nothing was passed to
     * onItems.
     */
    final boolean wasEmpty;

    MergeObserver(ReadObserver obs, boolean b) {
        parent = obs;
        wasEmpty = b;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object val) {
        List<Object> value = (List<Object>) val;
        onListReceived(value);
    }

    public void onListReceived(List<Object> serverList) {
        // the merge is done in onComplete
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Setting the flag makes the next fetchFavorites read again instead of serving cached
        // items.
        HipuApplication.sFavoriteChanged = true;
        Observable.create(new EmptyFavoriteSourceB(this))
                .observeOn(AndroidSchedulers.mainThread()).doOnComplete(new ErrorCompleteAction(this)).subscribe();
    }

    @Override
    public void onComplete() {

        parent.manager.trace("two_Threads_merged, expected_worker_thread");
        parent.manager.added.clear();
        // Counts are taken before diffFavorites runs because the diff removes entries from both
        // lists.
        synchronized (parent.manager) {
            parent.manager.removed.clear();
            parent.manager.localCount = parent.manager.localFavorites.size();
            parent.manager.serverCount = parent.manager.serverFavorites.size();
            FavoritesDataSource.diffFavorites(parent.manager.added,
                    parent.manager.removed, parent.manager.serverFavorites, parent.manager.localFavorites);
        }
        // Case 0, no differences: no database or network work starts. Only the empty-list check
        // via MainThreadCheckAction on the main thread and the case0 analytics event remain.
        if (parent.manager.removed.size() == 0 && parent.manager.added.size() == 0) {
            if (wasEmpty)
                Observable.create(new EmptyVoidSource(this)).subscribeOn(Schedulers.trampoline())
                        .observeOn(AndroidSchedulers.mainThread()).doOnComplete(new MainThreadCheckAction(this)).subscribe();
            if (0 != parent.manager.localFavorites.size())
                HipuApplication.sFavoriteChanged = false;
            parent.manager.reportShown("case0", false);
        } else if (parent.manager.removed.size() == 0) {
            HipuApplication.sFavoriteChanged = true;
            FavoritesDataSource favoriteManager = parent.manager;
            favoriteManager.syncWithNetwork(favoriteManager.added, parent.checker).subscribeOn(Schedulers.trampoline()).observeOn(Schedulers.computation())
                    .doOnComplete(new Case1Action(this)).onErrorReturn(new FavoriteErrorListHandler(this)).doOnNext(new FavoriteListConsumer(this)).subscribe();
        } else if (parent.manager.added.size() == 0) {
            parent.manager.removeFromDb(parent.manager.removed).subscribeOn(Schedulers.trampoline()).doOnNext(new CountConsumer(this))
                    .onErrorReturn(new Case2ErrorHandler(this)).doOnComplete(new Case2Action(this)).subscribe();
        } else {
            parent.manager.removeFromDb(parent.manager.removed).subscribeOn(Schedulers.trampoline()).onErrorReturn(new FavoriteErrorHandler(this))
                    .doOnComplete(new SyncAction(this)).subscribe();
        }

    }
}
