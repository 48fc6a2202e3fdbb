/*
 * Source that loads favorites from the manager's database store and gives the emitter to
 * ServerFetchCallback, which emits one list and completes.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class ServerFetchSource implements ObservableOnSubscribe<List<NewsItem4>> {

    final FavoritesDataSource manager;

    ServerFetchSource(FavoritesDataSource manager) {
        this.manager = manager;
    }

    @Override
    public void subscribe(ObservableEmitter<List<NewsItem4>> emitter) throws Exception {
        this.manager.dbStore.loadFavoritesFromDb(new ServerFetchCallback(this, emitter));
    }
}
