/*
 * Source that sets the net API's uid filter to null and then loads tags with FirstRequestCallback,
 * which updates localFavorites and completes without emitting.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class FirstRequestSource implements ObservableOnSubscribe<String> {

    final FavoritesDataSource manager;

    FirstRequestSource(FavoritesDataSource manager) {
        this.manager = manager;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        this.manager.netApi.setUidFilter(null);
        this.manager.netApi.loadTags(new FirstRequestCallback(this, emitter));
    }
}
