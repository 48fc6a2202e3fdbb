/*
 * Source of Void that only completes. RxJava rejects null items, so completion or error is all a
 * Void stream can carry.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class EmptyVoidSource implements ObservableOnSubscribe<Void> {

    final MergeObserver outer;

    EmptyVoidSource(MergeObserver observer) {
        this.outer = observer;
    }

    @Override
    public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
        emitter.onComplete();
    }
}
