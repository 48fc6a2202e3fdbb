/*
 * Caches a loaded following list only when the request was made for the signed-in account.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

class FollowingCacheConsumer implements Consumer {
    final RemoteFollowDataSource owner;
    final FollowingListRequest request;

    FollowingCacheConsumer(RemoteFollowDataSource owner, FollowingListRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void accept(@NonNull final Object response) throws Exception {
        cacheFollowings((List<UserInfo2>) response);
    }

    public void cacheFollowings(@NonNull List<UserInfo2> currentUserFollowings) throws Exception {
        // isCurrentUser compares token, username or nickname with the cached account. A list
        // loaded for another user leaves the cache, the dirty flag and the refresh mark untouched.
        if (GlobalDataCache.getInstance().getAccount() != null && request.isCurrentUser()) {
            GlobalDataCache.getInstance().followingDirty = true;
            GlobalDataCache.getInstance().followingFriends = currentUserFollowings;
            RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.REFRESH_USER_FOLLOWING);
            GlobalDataCache.getInstance().saveFollowing();
        }
    }
}
