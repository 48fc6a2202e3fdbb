/*
 * Completes at once with no items. Case1Action uses it only to deliver Case1ReleaseAction's
 * completion step on the main thread.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class EmptyListSourceD implements ObservableOnSubscribe<List<NewsItem4>> {

    final Case1Action outer;

    EmptyListSourceD(Case1Action action) {
        this.outer = action;
    }

    @Override
    public void subscribe(ObservableEmitter<List<NewsItem4>> emitter) throws Exception {
        emitter.onComplete();
    }
}
