/*
 * Receives the database read on the main thread, passes any items to the callback and, when
 * favorites are flagged as changed, starts the comparison with the server. It holds the data
 * source, UI callback and checker, which the later MergeObserver stages reach through it.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

class ReadObserver implements Observer {
    final FavoritesDataSource manager;
    final FavoriteCallbacks.FailureCallback callback;
    final FavoritesDataSource.ViewAliveCallback checker;

    ReadObserver(FavoritesDataSource fav, FavoriteCallbacks.FailureCallback listener,
                 FavoritesDataSource.ViewAliveCallback alive) {
        manager = fav;
        callback = listener;
        checker = alive;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object value)
    {
        List<NewsItem4> list = (List<NewsItem4>) value;
        onFavoritesLoaded(list);
    }

    public void onFavoritesLoaded(List<NewsItem4> items)
    {
        manager.trace("afterReadFavoriteFromDB_process");
        boolean toFail = false;
        // Null or empty results are not shown; toFail records this so failure is reported now or
        // later by MergeObserver.
        if (items != null && 0 != items.size()) {
            callback.onItems(items);
        } else {
            toFail = true;
        }
        // With the flag clear the server is not consulted and the chain ends here.
        if (!HipuApplication.sFavoriteChanged) {
            if (toFail) {
                callback.onFailure();
            }
            return;
        }
        // NetOrDbSourceSelector maps the two tokens to separate streams, and toList gathers all
        // their emissions, so MergeObserver gets one onNext and then the onComplete where the diff
        // runs.
        Observable observable = Observable.just("net", "db");
        manager.trace("afterReadFavoriteFromDB_process_before_spawn");
        observable.flatMap(new NetOrDbSourceSelector(this)).toList().observeOn(Schedulers.computation()).toObservable()
                .subscribe(new MergeObserver(this, toFail));
    }

    @Override
    public void onError(Throwable e)
    {
        e.printStackTrace();
        manager.trace("InitialReadFavoriteDBError");
        // Sets the flag so the next fetch reads again, then reports code 12 if a callback exists.
        HipuApplication.sFavoriteChanged = true;
        if (callback != null) {
            callback.onFailureCode(12);
        }
    }

    @Override
    public void onComplete() {

    }
}
