/*
 * Completes at once with no items. FavoriteErrorListHandler subscribes to it with observeOn so
 * that ErrorCase1Action runs on the main thread when it completes.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class EmptyListSourceC implements ObservableOnSubscribe<List<NewsItem4>> {

    final FavoriteErrorListHandler outer;

    EmptyListSourceC(FavoriteErrorListHandler handler) {
        this.outer = handler;
    }

    @Override
    public void subscribe(ObservableEmitter<List<NewsItem4>> emitter) throws Exception {
        emitter.onComplete();
    }
}
