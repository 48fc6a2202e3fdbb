/*
 * Turns the outcome of a FollowerListRequest into at most one FollowerPage event on the emitter.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

class FollowerCallback implements TaskListener {
    final RemoteFollowerSubscribe owner;
    final ObservableEmitter e;

    FollowerCallback(RemoteFollowerSubscribe owner, ObservableEmitter e) {
        this.owner = owner;
        this.e = e;
    }

    @Override
    public void onTaskFinished(final Task task) {
        if (!(task instanceof FollowerListRequest)) {
        }

        // Same order of checks as the other callbacks: transport status first, then the response's
        // success flag. Each failure carries its own code.
        int code = task.getResult().getStatusCode();
        FollowerListRequest req = (FollowerListRequest) task;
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
                    // The page pairs the parsed followers with has_more, so a caller knows whether
                    // to ask for the next offset.
                    e.onNext(new FollowerPage(req.getFollowers(), req.isHasMore()));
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
