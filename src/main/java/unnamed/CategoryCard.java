/*
 * Builds a category card of type 114 from a JSON "categorys" array. Each entry with a name, id and
 * type becomes an ItemInfo. fromJson returns null unless at least 13 usable entries remain.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryCard extends NewsItem2 {
    public ArrayList<ItemInfo> categories = null;

    /**
     * Package-private, so only code in this package creates the card directly.
     */
    CategoryCard() {
        this.cardType = 114;
    }

    public static CategoryCard fromJson(JSONObject jsonObj) {
        if (null == jsonObj) {
            return null;
        }

        CategoryCard item = new CategoryCard();
        NewsItem2.parseCommonFields(item, jsonObj);
        JSONArray categoryArray = jsonObj.optJSONArray("categorys");
        if (categoryArray != null) {
            ArrayList<ItemInfo> categories = new ArrayList<>();
            int size = categoryArray.length();
            // Checks the raw array length before filtering, so arrays with fewer than 13 entries
            // are rejected early.
            if (size < 13) {
                return null;
            }
            for (int i = 0; i < size; ++i) {
                JSONObject object = categoryArray.optJSONObject(i);
                if (object != null) {
                    ItemInfo category = new ItemInfo();
                    String name = object.optString("name");
                    String id = object.optString("id");
                    String type = object.optString("type");
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) {
                        continue;
                    }
                    // The ItemInfo setters are used as plain storage: name goes into summary, id
                    // into link, and type into imageUrl. Readers must use this same mapping.
                    category.setSummary(name);
                    category.setLink(id);
                    category.setImageUrl(type);
                    categories.add(category);
                }
            }
            item.categories = categories;
        }

        // Applies the same 13 limit after filtering. For example, 15 entries with 3 missing an id
        // leave 12, so the card is rejected.
        if (item.categories == null || item.categories.size() < 13) {
            return null;
        }
        return item;
    }
}
