package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches one page of a navigation category's entries (NaviCategoryAdapter.loadItems).
 */
public class NaviListRequest extends ApiTask {
    private final ArrayList<CardItem2> items = new ArrayList<CardItem2>();
    private boolean hasMore;

    public NaviListRequest(TaskListener listener, CardItem2.Template template, String id) {
        super(listener);
        request = new ApiRequest("channel/navigation-list");
        request.setMethod("GET");
        request.putParam("template", String.valueOf(template));
        request.putParam("id", id);
        name = "channel-navigation-list";
    }

    public ArrayList<CardItem2> getItems() {
        return items;
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    protected void handleJson(JSONObject json) {
        hasMore = json.optBoolean("has_more", false);
        JSONArray array = json.optJSONArray("result");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                items.add(CardItem2.fromJson(item));
            }
        }
    }
}
