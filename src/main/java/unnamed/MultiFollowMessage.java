package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Several new followers at once (message type 90); each entry of "items" is one of them,
 * newest first. followers and users are the same list.
 */
public class MultiFollowMessage extends MessageItem {
    public List<FollowMessage> followers = new ArrayList<>();
    public List<FollowMessage> users = followers;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        JSONArray array = json == null ? null : json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            FollowMessage follower = new FollowMessage();
            follower.parseJson(array.optJSONObject(i));
            followers.add(follower);
        }
    }
}
