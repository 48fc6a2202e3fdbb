/*
 * Source that completes at once with no items. FavoriteErrorHandler uses it only to run
 * RemoveDbDoneAction on the main thread through observeOn and doOnComplete.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class EmptyFavoriteSource implements ObservableOnSubscribe<List<NewsItem4>> {

    final FavoriteErrorHandler outer;

    EmptyFavoriteSource(FavoriteErrorHandler handler) {
        this.outer = handler;
    }

    @Override
    public void subscribe(ObservableEmitter<List<NewsItem4>> emitter) throws Exception {
        emitter.onComplete();
    }
}
