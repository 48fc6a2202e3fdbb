/*
 * Network-backed source. Each operation wraps a request-specific subscribe class in
 * Observable.create. The list operations add a doOnNext consumer that writes the emitted list into
 * the global following cache before subscribers see it.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;

public class RemoteFollowDataSource implements FollowDataSource {

    public RemoteFollowDataSource() {
    }

    @Override
    public Observable<List<UserInfo2>> loadFollowings(boolean isUserName, String... params) {
        // One request instance is shared by the subscribe class, which sets its listener and
        // params, and by FollowingCacheConsumer, which checks isCurrentUser on it.
        final FollowingListRequest request = new FollowingListRequest(null);

        return Observable.create(new RemoteFollowingSubscribe(this, request, params, isUserName)).doOnNext(new FollowingCacheConsumer(this, request));
    }

    @Override
    public Observable<FollowerPage> loadFollowerPage(boolean isUserName, int offset, String... params) {
        return Observable.create(new RemoteFollowerSubscribe(this, params, isUserName, offset));
    }

    @Override
    public Observable<List<UserInfo2>> follow(boolean isUserName, String... params) {
        if (params == null || params.length < 1)
            return null;

        // Follow and unfollow results replace the cache for any target. loadFollowings, by
        // contrast, caches only for the current user.
        return Observable.create(new RemoteFollowCreateSubscribe(this, params, isUserName))
                .doOnNext(new FollowCreateCacheConsumer(this));
    }

    @Override
    public Observable<List<UserInfo2>> unfollow(boolean isUserName, String... params) {
        if (params == null || params.length < 1)
            return null;

        return Observable.create(new RemoteUnfollowSubscribe(this, params, isUserName))
                .doOnNext(new UnfollowCacheConsumer(this));
    }
}
