/*
 * A list card of album entries parsed one at a time from the "documents" array; unlike the other
 * list cards here, it fills only the common fields and not ListCard.fillListFields.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageSetCard extends ListCard<NewsItem2> implements Serializable {


    public ImageSetCard()
    {
        this.cardType = 38;
    }
    public static ImageSetCard fromJson(JSONObject cardJson) {
        if (cardJson == null) {
            return null;
        }
        ImageSetCard card = new ImageSetCard();
        NewsItem2.fillCommonFields(card, cardJson);
        card.items = new ArrayList<>();
        card.itemsJson = cardJson.optJSONArray("documents");
        return card;
    }

    /**
     * Needs a header name and at least two parsed albums.
     */
    @Override
    public boolean hasValidItems() {
        return !TextUtils.isEmpty(displayInfo.headerName) && getItemCount() > 1;
    }

    @Override
    public void parseItem(NewsItem2 card, int itemIndex) {
        try {
            JSONObject itemJson = itemsJson.getJSONObject(itemIndex);
            // The card's own pageId and impId are passed down, so albums lacking them inherit the
            // card's values.
            AlbumItem item = AlbumItem.fromJson(pageId, impId, itemJson);
            if (item != null) {
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
