/*
 * Turns the outcome of an UnfollowRequest into RxJava events on the emitter.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

import java.util.List;

class UnfollowCallback implements TaskListener {

    final RemoteUnfollowSubscribe owner;
    final ObservableEmitter e;

    UnfollowCallback(RemoteUnfollowSubscribe owner, ObservableEmitter e) {
        this.owner = owner;
        this.e = e;
    }

    @Override
    public void onTaskFinished(final Task task) {
        if (!(task instanceof UnfollowRequest)) {
        }

        // A nonzero status code errors with that code. With status 0, an unsuccessful response
        // errors with its error code.
        int code = task.getResult().getStatusCode();
        UnfollowRequest req = (UnfollowRequest) task;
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
                    // On success, the emitted list is the followings parsed from the delete reply,
                    // which UnfollowCacheConsumer then stores as the cache.
                    final List<UserInfo2> currentUserFollowings = req.getFollowings();
                    e.onNext(currentUserFollowings);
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
