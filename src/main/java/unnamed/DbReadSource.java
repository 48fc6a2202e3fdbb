/*
 * Observable source that traces a label and then loads favorites from the database store.
 * DbReadCallback emits one list, possibly empty, and completes, or else signals an error.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class DbReadSource implements ObservableOnSubscribe<List<NewsItem4>> {

    final FavoritesDataSource manager;

    DbReadSource(FavoritesDataSource manager) {
        this.manager = manager;
    }

    @Override
    public void subscribe(ObservableEmitter<List<NewsItem4>> emitter) throws Exception {
        this.manager.trace("beforeReadFavoriteFromDB");
        this.manager.dbStore.loadFavoritesFromDb(new DbReadCallback(this, emitter));
    }
}
