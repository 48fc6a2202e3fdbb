/*
 * Bridges a task listener to an Rx emitter. A finished task emits the fetcher's request, and a
 * cancel completes the stream; both are skipped once the emitter is disposed.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

class SourceEmitterListener  implements TaskListener {
    final MorePageFetcher source;
    final ObservableEmitter emitter;

    SourceEmitterListener(MorePageFetcher source, ObservableEmitter emitter) {
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    public void onTaskFinished(Task task) {
        if (!emitter.isDisposed()) {
            // Emits the request held by the source, not the task passed in.
            emitter.onNext(source.request);
        }
    }

    @Override
    public void onCancel() {
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }
}
