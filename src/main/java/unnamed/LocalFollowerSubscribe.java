/*
 * Follower-page observable that completes without emitting, unless the subscriber has already
 * disposed.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class LocalFollowerSubscribe implements ObservableOnSubscribe<FollowerPage> {
    final LocalFollowDataSource owner;

    LocalFollowerSubscribe(LocalFollowDataSource owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(ObservableEmitter<FollowerPage> e) throws Exception {
        if (!e.isDisposed()) {
            e.onComplete();
        }
    }
}
