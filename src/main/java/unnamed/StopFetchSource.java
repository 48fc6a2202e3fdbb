/*
 * Source that fails as soon as it is subscribed, with the message
 * "stopFetchFromServerBeforeAPISeq", so downstream error handlers run and no fetch starts.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class StopFetchSource implements ObservableOnSubscribe<List<NewsItem4>> {

    final FavoritesDataSource manager;

    StopFetchSource(FavoritesDataSource manager) {
        this.manager = manager;
    }

    @Override
    public void subscribe(ObservableEmitter<List<NewsItem4>> emitter) throws Exception {
        emitter.onError(new Throwable("stopFetchFromServerBeforeAPISeq"));
    }
}
