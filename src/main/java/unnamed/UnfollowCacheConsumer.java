/*
 * Runs as a side effect on each list a remote unfollow emits. It replaces the cached followings
 * and sets the dirty flag. It then marks REFRESH_USER_FOLLOWING as refreshed and saves the cache.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

class UnfollowCacheConsumer implements Consumer {

    final RemoteFollowDataSource owner;

    UnfollowCacheConsumer(RemoteFollowDataSource owner) {
        this.owner = owner;
    }

    @Override
    public void accept(@NonNull final Object response) throws Exception {
        final List<UserInfo2> followings = (List<UserInfo2>) response;

        cacheFollowings(followings);
    }

    public void cacheFollowings(@NonNull List<UserInfo2> currentUserFollowings) throws Exception {
        GlobalDataCache.getInstance().followingDirty = true;
        GlobalDataCache.getInstance().followingFriends = currentUserFollowings;
        RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.REFRESH_USER_FOLLOWING);
        GlobalDataCache.getInstance().saveFollowing();
    }
}
