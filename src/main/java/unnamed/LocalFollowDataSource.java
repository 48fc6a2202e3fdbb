/*
 * Cache-backed source. Each method returns Observable.create over a separate subscribe class,
 * which runs again for every subscription. Only loadFollowings uses isUserName.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;

public class LocalFollowDataSource implements FollowDataSource {

    public LocalFollowDataSource() {
    }

    @Override
    public Observable<List<UserInfo2>> loadFollowings(boolean isUserName, String... params) {
        return Observable.create(new LocalUserFollowingSubscribe(this, params, isUserName));
    }

    @Override
    public Observable<FollowerPage> loadFollowerPage(boolean isUserName, int offset, String... params) {
        // Offset and params are ignored, and the result completes with no page.
        return Observable.create(new LocalFollowerSubscribe(this));
    }

    @Override
    public Observable<List<UserInfo2>> follow(boolean isUserName, String... params) {
        return Observable.create(new LocalFilteredFollowingSubscribe(this, params));
    }

    @Override
    public Observable<List<UserInfo2>> unfollow(boolean isUserName, String... params) {
        return Observable.create(new LocalFirstMatchSubscribe(this, params));
    }
}
