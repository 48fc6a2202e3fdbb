/*
 * Builds a document strip card of type 122, using the same logic as DocumentCarousel. It reads the
 * "documents" array and overrides each item's image and title with the operational fields. It
 * keeps items that have a docId and an image, and needs at least 3 of them to be displayable.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentStrip extends ListCard<NewsItem2> {

    public DocumentStrip() {
        this.cardType = 122;
    }

    public static DocumentStrip fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        DocumentStrip item = new DocumentStrip();
        NewsItem2.parseCommonFields(item, jsonObj);
        item.items = new ArrayList<>();
        // A missing or non-array "documents" key leaves itemArray null, which makes the card not
        // displayable.
        try {
            item.itemArray = jsonObj.getJSONArray("documents");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    public NewsItem2 getDocument(int position) {
        // An out-of-range position returns null.
        if (position < size() && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public void parseItem(NewsItem2 newsItem, int index) {
        try {
            JSONObject jsonObject = itemArray.getJSONObject(index);
            newsItem.image = jsonObject.optString("operationalImage");
            newsItem.title = jsonObject.optString("operationalTitle");
        } catch (Exception e) {
        }
        // Items without a docId or image are dropped. Kept items fill empty group ids from the
        // strip's own groupId and groupFromId.
        if (!TextUtils.isEmpty(newsItem.docId) && !TextUtils.isEmpty(newsItem.image)) {
            items.add(newsItem);
            if (TextUtils.isEmpty(newsItem.groupId)) {
                newsItem.groupId = groupId;
            }
            if (TextUtils.isEmpty(newsItem.groupFromId)) {
                newsItem.groupFromId = groupFromId;
            }
        }

    }

    @Override
    public boolean isDisplayable() {
        return itemArray != null && size() >= 3;
    }

}
