/*
 * Following-list request. op is "following", and the reply's "following" array is parsed with 1
 * passed to UserInfo2.fromJson.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowingListRequest extends BaseFriendRequest {

    public List<UserInfo2> followings = new ArrayList<>();


    public FollowingListRequest(TaskListener listener) {
        super(listener);

        // These params are set before any identity setter, and nothing in this class changes them.
        // Every request therefore asks for skip 0 and limit 200.
        request.putParam("skip", 0);
        request.putParam("limit", 200);
    }

    @Override
    protected void toJson() {
        request.putParam("op", "following");
    }

    @Override
    protected void handleJson(JSONObject json) {
        // A null body or a missing array leaves followings empty.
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
