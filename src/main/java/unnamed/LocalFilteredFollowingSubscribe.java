/*
 * Local observable used for follow. It emits the cached followings only when the target is already
 * listed and the following refresh is not due. Otherwise it completes empty so that the remote
 * follow runs.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class LocalFilteredFollowingSubscribe implements ObservableOnSubscribe<List<UserInfo2>> {
    final LocalFollowDataSource owner;
    final String[] params;

    LocalFilteredFollowingSubscribe(LocalFollowDataSource owner, String[] params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void subscribe(ObservableEmitter<List<UserInfo2>> e) throws Exception {
        Log.e("devtag", "local data source call subscribe and e is " + e.isDisposed());

        // When the refresh is due or the cache is null, nothing is emitted.
        if (!RefreshThrottle.isRefreshDue(RefreshThrottle.RefreshInterval.REFRESH_USER_FOLLOWING, true)) {
            List<UserInfo2> users = GlobalDataCache.getInstance().followingFriends;
            if (users != null) {
                // One param is matched as a token against utk. With two params, the second (the
                // uid) is matched against userId. For example, params {"name", "42"} match an
                // entry whose userId is "42".
                if (params.length == 1) {
                    String utk = params[0];
                    for (UserInfo2 user : users) {
                        if (user != null && TextUtils.equals(user.utk, utk)) {
                            if (!e.isDisposed()) {
                                e.onNext(GlobalDataCache.getInstance().followingFriends);
                            }
                        }
                    }

                } else if (params.length == 2) {
                    // Params of any other length match nothing, so the observable completes empty.
                    String userId = params[1];
                    for (UserInfo2 user : users) {
                        if (user != null && TextUtils.equals(user.userId, userId)) {
                            if (!e.isDisposed()) {
                                e.onNext(GlobalDataCache.getInstance().followingFriends);
                            }
                        }
                    }
                }
            }
        }

        // Completing without an emission is what lets the composite concat move on to the remote
        // source.
        if (!e.isDisposed()) e.onComplete();
    }
}
