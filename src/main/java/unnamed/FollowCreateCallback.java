/*
 * Turns the task-listener result of a FollowCreateRequest into RxJava events on the emitter it was
 * built with.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

class FollowCreateCallback implements TaskListener {
    final RemoteFollowCreateSubscribe owner;
    final ObservableEmitter e;

    FollowCreateCallback(RemoteFollowCreateSubscribe owner, ObservableEmitter e) {
        this.owner = owner;
        this.e = e;
    }

    @Override
    public void onTaskFinished(final Task task) {
        if (!(task instanceof FollowCreateRequest)) {
        }

        // A nonzero status code becomes a FollowException with that code. With status 0, an
        // unsuccessful response becomes a FollowException with its error code. Only a successful
        // response emits the parsed followings and then completes.
        int code = task.getResult().getStatusCode();
        FollowCreateRequest req = (FollowCreateRequest) task;
        if (code != 0) {
            if (!e.isDisposed()) {
                e.onError(new FollowException(code));
            }
        } else {
            if (!req.getResponse().isSuccess()) {
                if (!e.isDisposed()) {
                    e.onError(new FollowException(req.getResponse().getErrorCode()));
                }
            } else {
                // Each event is guarded by isDisposed, so a subscriber that has disposed receives
                // nothing.
                if (!e.isDisposed()) {
                    e.onNext(req.getFollowings());
                    e.onComplete();
                }
            }
        }
    }

    @Override
    public void onCancel() {
        if (!e.isDisposed()) {
            e.onError(new FollowException(1));
        }
    }
}
