/*
 * Serves the signed-in user's following list from the global cache. It does so only when the
 * requested identity is that user and the following refresh is not due.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class LocalUserFollowingSubscribe implements ObservableOnSubscribe<List<UserInfo2>> {
    final LocalFollowDataSource owner;
    final String[] params;
    final boolean isUserName;

    LocalUserFollowingSubscribe(LocalFollowDataSource owner, String[] params, boolean isUserName) {
        this.owner = owner;
        this.params = params;
        this.isUserName = isUserName;
    }

    @Override
    public void subscribe(ObservableEmitter<List<UserInfo2>> e) throws Exception {
        final Account2 user = GlobalDataCache.getInstance().getAccount();
        // Without an account there is nothing to compare, so it completes empty.
        if (user == null) {
            if (!e.isDisposed()) {
                e.onComplete();
            }
            return;
        }

        boolean hasData = false;
        // One param is compared with utk as a token. Otherwise params[0] is compared with username
        // or nickname, depending on isUserName, and params[1] is not used.
        if (params.length == 1) {
            hasData = TextUtils.equals(user.utk, params[0]);
        } else {
            if (isUserName) {
                hasData = TextUtils.equals(user.username, params[0]);
            } else {
                hasData = TextUtils.equals(user.nickname, params[0]);
            }
        }

        // All three conditions must hold. Another user's name, a due refresh or a null cache each
        // give an empty completion.
        if (hasData && !RefreshThrottle.isRefreshDue(RefreshThrottle.RefreshInterval.REFRESH_USER_FOLLOWING, true)
                && GlobalDataCache.getInstance().followingFriends != null) {
            if (!e.isDisposed()) {
                e.onNext(GlobalDataCache.getInstance().followingFriends);
            }
        }

        if (!e.isDisposed()) e.onComplete();
    }
}
