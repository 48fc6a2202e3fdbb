/*
 * Observable source that empties the manager's serverFavorites and then loads favorites from the
 * database store. ClearAndFetchCallback refills the list and completes without emitting a string.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ClearAndFetchSource implements ObservableOnSubscribe<String> {

    final FavoritesDataSource manager;

    ClearAndFetchSource(FavoritesDataSource manager) {
        this.manager = manager;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        this.manager.serverFavorites.clear();
        this.manager.dbStore.loadFavoritesFromDb(new ClearAndFetchCallback(this, emitter));
    }
}
