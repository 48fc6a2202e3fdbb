/*
 * Local observable used for unfollow. When the following refresh is not due, a target found in the
 * cache makes it complete empty, which sends the request to the remote source. A target that is
 * absent makes it emit the cached list as the result.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class LocalFirstMatchSubscribe implements ObservableOnSubscribe<List<UserInfo2>> {
    final LocalFollowDataSource owner;
    final String[] params;

    LocalFirstMatchSubscribe(LocalFollowDataSource owner, String[] params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void subscribe(ObservableEmitter<List<UserInfo2>> e) throws Exception {
        // When the refresh is due, nothing is emitted and the remote unfollow runs.
        if (!RefreshThrottle.isRefreshDue(RefreshThrottle.RefreshInterval.REFRESH_USER_FOLLOWING, true)) {
            List<UserInfo2> users = GlobalDataCache.getInstance().followingFriends;
            if (users != null) {
                // a matching cached user completes without emitting, so the remote source is asked
                if (params.length == 1) {
                    String utk = params[0];
                    for (UserInfo2 user : users) {
                        if (user != null && TextUtils.equals(user.utk, utk)) {
                            // The return skips the onNext below; without it, a matched target
                            // would also emit the list.
                            if (!e.isDisposed()) e.onComplete();
                            return;
                        }
                    }

                } else if (params.length == 2) {
                    String userId = params[1];
                    for (UserInfo2 user : users) {
                        if (user != null && TextUtils.equals(user.userId, userId)) {
                            if (!e.isDisposed()) e.onComplete();
                            return;
                        }
                    }
                }
            }

            // Reached when no entry matches or params has another length. For example, a token not
            // in the cache returns the current cached list without any network call.
            if (users != null && !e.isDisposed()) {
                e.onNext(users);
            }
        }

        if (!e.isDisposed()) e.onComplete();
    }
}
