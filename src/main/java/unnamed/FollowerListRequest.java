/*
 * Follower-list request. op is "follower", and setSkip supplies the offset. The reply's "follower"
 * array is parsed with 0 passed to UserInfo2.fromJson, and "has_more" is read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowerListRequest extends BaseFriendRequest {

    public List<UserInfo2> followers = new ArrayList<>();
    private boolean hasMore;

    public FollowerListRequest(TaskListener listener) {
        super(listener);
    }

    @Override
    protected void toJson() {
        request.putParam("op", "follower");
    }

    public void setSkip(int skip) {
        // RemoteFollowerSubscribe calls this after the identity setter, right before
        // waitUntilReady.
        request.putParam("skip", skip);
    }

    @Override
    protected void handleJson(JSONObject json) {
        if (json != null) {
            JSONArray array = json.optJSONArray("follower");
            if (array != null) {
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    JSONObject obj = array.optJSONObject(i);
                    followers.add(UserInfo2.fromJson(obj, 0));
                }
            }

            // has_more defaults to false when absent. It is read even when the array is missing,
            // and it stays false when the body is null.
            hasMore = json.optBoolean("has_more", false);
        }
    }

    public List<UserInfo2> getFollowers() {
        return followers;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
