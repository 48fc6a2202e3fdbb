package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A new follower, or with subType 6 a notice: its title and icon, and what a tap does
 * (actionType 1 opens the url in actionValue).
 */
public class FollowMessage extends MessageItem {
    public int subType;
    public String title;
    public int actionType;
    public String actionValue;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        if (json == null) {
            return;
        }
        subType = json.optInt("subtype");
        title = json.optString("title");
        actionType = json.optInt("action_type");
        actionValue = json.optString("action_value");
        String image = json.optString("image");
        if (!TextUtils.isEmpty(image)) {
            imageUrl = image;
        }
    }
}
