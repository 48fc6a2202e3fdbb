package unnamed;

import io.reactivex.ObservableEmitter;

/**
 * Turns the outcome of a FollowingListRequest into a single list event on the emitter, or an
 * error.
 */
class FollowingCallback implements TaskListener {
    final RemoteFollowingSubscribe owner;
    final ObservableEmitter e;

    FollowingCallback(RemoteFollowingSubscribe owner, ObservableEmitter e) {
        this.owner = owner;
        this.e = e;
    }

    @Override
    public void onTaskFinished(final Task task) {
        if (!(task instanceof FollowingListRequest)) {
        }

        // A nonzero status code, or status 0 with an unsuccessful response, produces a
        // FollowException with the matching code. Only success emits followings and then
        // completes.
        int code = task.getResult().getStatusCode();
        FollowingListRequest req = (FollowingListRequest) task;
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
                if (!e.isDisposed()) {
                    e.onNext(req.getFollowings());
                    e.onComplete();
                }
            }
        }
    }

    @Override
    public void onCancel() {
        // Cancellation maps to FollowException code 1.
        if (!e.isDisposed()) {
            e.onError(new FollowException(1));
        }
    }
}
