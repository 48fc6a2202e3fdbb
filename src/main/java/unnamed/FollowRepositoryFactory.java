/*
 * Static factories, each building a loader over a new CompositeFollowDataSource with the RxJava io
 * scheduler and the Android main-thread scheduler. Every call creates fresh local and remote
 * sources. Loaders therefore share state only through the global cache singleton and the refresh
 * throttle.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FollowRepositoryFactory {

    public static FollowCountLoader createFollowingUseCase() {
        return new FollowCountLoader(new CompositeFollowDataSource(), Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static PagedFriendListLoader createFollowerUseCase() {
        return new PagedFriendListLoader(new CompositeFollowDataSource(), Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static FriendListLoader createFollowUseCase() {
        return new FriendListLoader(new CompositeFollowDataSource(), Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static FollowStatusLoader createUnfollowUseCase() {
        return new FollowStatusLoader(new CompositeFollowDataSource(), Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static FriendCheckLoader createFollowingCountUseCase() {
        return new FriendCheckLoader(new CompositeFollowDataSource(), Schedulers.io(), AndroidSchedulers.mainThread());
    }

}
