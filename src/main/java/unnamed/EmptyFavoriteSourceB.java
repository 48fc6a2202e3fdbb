/*
 * Source that completes immediately without emitting a list, so downstream operators see only the
 * completion signal.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class EmptyFavoriteSourceB implements ObservableOnSubscribe<List<NewsItem4>> {

    final MergeObserver outer;

    EmptyFavoriteSourceB(MergeObserver observer) {
        this.outer = observer;
    }

    @Override
    public void subscribe(ObservableEmitter<List<NewsItem4>> emitter) throws Exception {
        emitter.onComplete();
    }
}
