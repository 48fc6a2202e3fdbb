/*
 * Builds a category from a JSON object holding id, name and image. id and image are required, so a
 * missing one or a null object yields null rather than a partial item. The channels list starts
 * empty and parse leaves it that way.
 */
package unnamed;

import android.text.TextUtils;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryItem {
    public String id;
    public String name;
    public String image;
    public LinkedList<Channel> channels = new LinkedList<Channel>();

    public static CategoryItem parse(JSONObject co) {
        if (co == null) {
            return null;
        }

        CategoryItem category = new CategoryItem();
        try {
            category.id = co.getString("id");
            // falls back to the "text" field when "name" is empty
            category.name = JsonUtils.getString(co, "name");
            if(TextUtils.isEmpty(category.name)) {
                category.name = JsonUtils.getString(co, "text");
            }
            category.image = co.getString("image");
        }
        catch (JSONException e) {
            return null;
        }
        return category;
    }
}
