/*
 * A list card of picture galleries parsed one at a time from the "documents" array.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureGalleryCard extends ListCard<GalleryNewsItem> implements Serializable {

    public PictureGalleryCard()
    {
        this.cardType = 57;
    }

    public static PictureGalleryCard fromJson(JSONObject cardJson) {
        if (cardJson == null) {
            return null;
        }
        PictureGalleryCard card = new PictureGalleryCard();
        ListCard.fillListFields(card, cardJson);
        card.items = new ArrayList<>();
        card.itemsJson = cardJson.optJSONArray("documents");

        return card;
    }


    /**
     * Valid once at least one gallery survives parseItem.
     */
    @Override
    public boolean hasValidItems() {
        return getItemCount() > 0;
    }

    /**
     * Keeps only items that GalleryNewsItem accepts and whose ctype is exactly picture_gallery,
     * marking them as inside a card. A non-object entry throws JSONException, which is logged and
     * skipped.
     */
    @Override
    public void parseItem(NewsItem2 card, int itemIndex) {
        try {
            GalleryNewsItem item = GalleryNewsItem.fromJson(itemsJson.getJSONObject(itemIndex));
            if (item != null && "picture_gallery".equals(item.ctype)) {
                item.inCard = true;
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
