package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Several people liking or answering the same comment (message type 80); each entry of
 * "items" is one of them, newest first. replies and users are the same list.
 */
public class ReplyThreadMessage extends MessageItem {
    public List<FavoriteMessage> items = new ArrayList<>();
    public List<FavoriteMessage> replies = items;
    public List<FavoriteMessage> users = items;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        JSONArray array = json == null ? null : json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            FavoriteMessage item = new FavoriteMessage();
            item.parseJson(array.optJSONObject(i));
            items.add(item);
        }
    }
}
