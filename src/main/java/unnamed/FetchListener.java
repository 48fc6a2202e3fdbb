/*
 * Bridges a task's callbacks into an RxJava emitter: a finished task emits the parent fetcher's
 * request object, and a cancel completes the stream.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

class FetchListener implements TaskListener {

    final FirstPageFetcher parent;
    final ObservableEmitter emitter;

    FetchListener(FirstPageFetcher parent, ObservableEmitter emitter) {
        this.parent = parent;
        this.emitter = emitter;
    }

    @Override
    public void onTaskFinished(Task task) {
        // Disposed emitters are skipped. The emitted object is the fetcher's shared request, not
        // the task argument.
        if (!emitter.isDisposed())
            emitter.onNext(parent.request);
    }

    @Override
    public void onCancel() {
        if (!emitter.isDisposed())
            emitter.onComplete();
    }
}
