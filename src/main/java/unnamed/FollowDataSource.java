/*
 * Contract shared by the local, remote and composite sources. params holds either one token or a
 * name plus a uid, and isUserName picks username or nickname for the name. offset is the skip for
 * follower paging.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;

public interface FollowDataSource {

    Observable<List<UserInfo2>> loadFollowings(boolean isUserName, String... params);

    Observable<FollowerPage> loadFollowerPage(boolean isUserName, int offset, String... params);

    Observable<List<UserInfo2>> follow(boolean isUserName, String... params);

    Observable<List<UserInfo2>> unfollow(boolean isUserName, String... params);

}
