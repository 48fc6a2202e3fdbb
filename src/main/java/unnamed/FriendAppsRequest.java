/*
 * Fetches data/friend-apps and turns each entry of the result array into a RecommendedApp, exposed
 * through toJson.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendAppsRequest extends ApiTask {

    /**
     * Starts empty, so toJson never returns null, even when the reply is null or has no result
     * array.
     */
    private RecommendedApp[] friendApps = new RecommendedApp[0];

    public FriendAppsRequest(TaskListener callback) {
        super(callback);
        request = new ApiRequest("data/friend-apps");
        name = "friend-apps";
    }

    @Override
    protected void handleJson(JSONObject json) {
        if (json == null) {
            return;
        }

        try {
            JSONArray friendAppsJson = json.optJSONArray("result");
            if (friendAppsJson != null) {
                int N = friendAppsJson.length();
                friendApps = new RecommendedApp[N];
                for (int i = 0; i < N; ++i) {
                    RecommendedApp app = RecommendedApp.fromJson(friendAppsJson
                            .getJSONObject(i));
                    // An entry that RecommendedApp.fromJson rejects leaves a null slot. The array
                    // keeps the reply's length, so callers must skip nulls.
                    if (app != null) {
                        friendApps[i] = app;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public RecommendedApp[] toJson() {
        return friendApps;
    }
}
