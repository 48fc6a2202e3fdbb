/*
 * Task listener feeding SourceSubscriber's emitter. Finishing emits the subscriber's request and
 * cancelling completes the stream; a disposed emitter receives neither.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

class SubscribeEmitterListener implements TaskListener {
    final SourceSubscriber subscriber;
    final ObservableEmitter emitter;

    SubscribeEmitterListener(SourceSubscriber subscriber, ObservableEmitter emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onTaskFinished(Task task) {
        if (!emitter.isDisposed()) {
            // Emits the same request that SourceSubscriber dispatched, not the task argument.
            emitter.onNext(subscriber.request);
        }
    }

    @Override
    public void onCancel() {
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }
}
