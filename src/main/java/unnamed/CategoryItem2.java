package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A we-media category the reader may choose, read from and written back to {"name": ...}.
 */
public class CategoryItem2 {
    private String name;

    public String getName() {
        return name;
    }

    public static CategoryItem2 fromJson(JSONObject json) {
        CategoryItem2 item = new CategoryItem2();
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
