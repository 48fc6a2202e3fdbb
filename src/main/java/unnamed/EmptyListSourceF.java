/*
 * Completes immediately with no items, so its only event carries Case2ErrorHandler's
 * Case2FinalAction onto the main thread after observeOn.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class EmptyListSourceF implements ObservableOnSubscribe<List<NewsItem4>> {

    final Case2ErrorHandler outer;

    EmptyListSourceF(Case2ErrorHandler handler) {
        this.outer = handler;
    }

    @Override
    public void subscribe(ObservableEmitter<List<NewsItem4>> emitter) throws Exception {
        emitter.onComplete();
    }
}
