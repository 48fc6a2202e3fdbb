/*
 * Runs as a side effect on each list a remote follow emits. It stores the returned list as the
 * cached followings and sets the dirty flag. It then marks REFRESH_USER_FOLLOWING as refreshed,
 * which is the interval the local sources check, and saves the cache.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

class FollowCreateCacheConsumer implements Consumer {
    final RemoteFollowDataSource owner;

    FollowCreateCacheConsumer(RemoteFollowDataSource owner) {
        this.owner = owner;
    }

    @Override
    public void accept(@NonNull final Object response) throws Exception {
        cacheFollowings((List<UserInfo2>) response);
    }

    public void cacheFollowings(@NonNull List<UserInfo2> currentUserFollowings) throws Exception {
        GlobalDataCache.getInstance().followingDirty = true;
        GlobalDataCache.getInstance().followingFriends = currentUserFollowings;
        RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.REFRESH_USER_FOLLOWING);
        GlobalDataCache.getInstance().saveFollowing();
    }
}
