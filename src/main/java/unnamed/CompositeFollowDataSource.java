/*
 * Puts a local cache source and a remote source behind one FollowDataSource. The three list
 * operations concatenate local then remote and take the first list emitted. The remote observable
 * is therefore subscribed only when the local one completes without emitting. If neither emits, a
 * new empty list is the result.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CompositeFollowDataSource implements FollowDataSource {
    private FollowDataSource localSource = new LocalFollowDataSource();
    private FollowDataSource remoteSource = new RemoteFollowDataSource();

    @Override
    public Observable<List<UserInfo2>> loadFollowings(boolean isUserName, String... params) {
        return Observable
                .concat(// the local source is tried first; the remote one runs only if the local one emits nothing
                        localSource.loadFollowings(isUserName, params),
                        remoteSource.loadFollowings(isUserName, params)
                )
                .first(new ArrayList<UserInfo2>())
                .toObservable();

    }

    @Override
    public Observable<FollowerPage> loadFollowerPage(boolean isUserName, int offset, String... params) {
        // Follower pages skip the local source entirely.
        return remoteSource.loadFollowerPage(isUserName, offset, params);
    }

    @Override
    public Observable<List<UserInfo2>> follow(boolean isUserName, String... params) {
        // The local follow observable emits the cached list only when the target is already in it,
        // which ends the chain before the remote request.
        return Observable
                .concat(
                        localSource.follow(isUserName, params),
                        remoteSource.follow(isUserName, params)
                )
                .first(new ArrayList<UserInfo2>())
                .toObservable();
    }

    @Override
    public Observable<List<UserInfo2>> unfollow(boolean isUserName, String... params) {
        // The local unfollow observable works the other way: a target found in the cache makes it
        // complete empty, so the remote request runs.
        return Observable
                .concat(
                        localSource.unfollow(isUserName, params),
                        remoteSource.unfollow(isUserName, params)
                )
                .first(new ArrayList<UserInfo2>())
                .toObservable();
    }
}
