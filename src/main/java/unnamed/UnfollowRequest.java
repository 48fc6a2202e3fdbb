/*
 * Unfollow request. toJson sets op to "delete", and handleJson parses the reply's "following"
 * array into followings, passing 1 to UserInfo2.fromJson.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnfollowRequest extends BaseFriendRequest {

    public List<UserInfo2> followings = new ArrayList<>();

    public UnfollowRequest(TaskListener listener) {
        super(listener);
    }

    @Override
    protected void toJson() {
        request.putParam("op", "delete");
    }

    @Override
    protected void handleJson(JSONObject json) {
        // A null body or a missing array leaves followings empty. Entries are appended to the
        // list.
        if (json != null) {
            JSONArray array = json.optJSONArray("following");
            if (array != null) {
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    JSONObject obj = array.optJSONObject(i);
                    followings.add(UserInfo2.fromJson(obj, 1));
                }
            }
        }

    }

    public List<UserInfo2> getFollowings() {
        return followings;
    }
}
