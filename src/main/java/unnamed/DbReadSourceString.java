/*
 * Observable source that deletes the given items from the database store. Through
 * DbReadDoneCallback it emits one marker string and completes.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class DbReadSourceString implements ObservableOnSubscribe<String> {

    final FavoritesDataSource manager;
    final List list;

    DbReadSourceString(FavoritesDataSource manager, List list) {
        this.manager = manager;
        this.list = list;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        // The manager's monitor is held only while deleteItems is started. If the store calls back
        // later, the emission happens outside the lock.
        synchronized (this.manager) {
            this.manager.dbStore.deleteItems(this.list, new DbReadDoneCallback(this, emitter));
        }
    }
}
