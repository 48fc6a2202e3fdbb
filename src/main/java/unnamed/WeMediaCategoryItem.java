package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A we-media category the reader may choose, read from and written back to {"name": ...}.
 */
public class WeMediaCategoryItem {
    private String name;

    public String getName() {
        return name;
    }

    public static WeMediaCategoryItem fromJson(JSONObject json) {
        WeMediaCategoryItem item = new WeMediaCategoryItem();
        item.name = json.optString("name");
        return item;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
        } catch (JSONException e) {
            // a string value under a fixed key cannot fail
        }
        return json;
    }
}
