/*
 * A list card whose items are video cards parsed from the "documents" array; fromJson stores the
 * raw array, and parseItem turns one entry at a time into a VideoCard2.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentListCard extends ListCard<VideoCard2> implements Serializable {

    public DocumentListCard()
    {
        this.cardType = 55;
    }

    public static DocumentListCard fromJson(JSONObject cardJson) {
        if (cardJson == null) {
            return null;
        }
        DocumentListCard card = new DocumentListCard();
        ListCard.fillListFields(card, cardJson);
        card.items = new ArrayList<>();
        card.itemsJson = cardJson.optJSONArray("documents");

        return card;
    }

    /**
     * Entries that VideoCard2 rejects are dropped, and kept ones are flagged as inside a card and
     * from a document list. A non-object entry throws JSONException, which is logged and skipped.
     */
    @Override
    public void parseItem(NewsItem2 card, int itemIndex) {
        try {
            VideoCard2 item = VideoCard2.fromJson(itemsJson.getJSONObject(itemIndex));
            if (item != null) {
                item.inCard = true;
                item.fromDocumentList = true;
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasValidItems() {
        return getItemCount() > 0;
    }

}
