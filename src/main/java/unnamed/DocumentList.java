/*
 * Builds a card of exactly three AudioDoc entries from the documents array, added one index at a
 * time by addItem.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentList extends ListCard<AudioDoc> implements Serializable {

    private DocumentList() {
        super.cardType = 62;
    }

    public static DocumentList fromJson(JSONObject json) {
        if (json == null)
            return null;
        DocumentList item = new DocumentList();
        NewsItem2.fillBase(item, json);
        item.items = new ArrayList<>();
        item.jsonItems = json.optJSONArray("documents");
        return item;
    }

    @Override
    public void addItem(NewsItem2 videoItem, int index) {
        // Once three documents are held, further calls return before parsing.
        if(itemCount() == 3)
            return;

        try {
            AudioDoc document = AudioDoc.fromJson(jsonItems.getJSONObject(index));
            if (document != null) {
                items.add(document);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first kept document lends its sourceId and itemId to the card itself.
        if(itemCount() == 1) {
            sourceId = items.get(0).sourceId;
            itemId = items.get(0).itemId;
        }
    }

    @Override
    public boolean isValid() {
        // A card with fewer than three documents, for instance when one entry failed to parse, is
        // invalid.
        return itemCount() == 3;
    }
}
