/*
 * Parses a title card whose cardTitle comes from the title key, or is empty when that key is
 * absent.
 */
package unnamed;

import org.json.JSONObject;

public class TitleCard extends NewsItem2 {
    public String cardTitle = "";

    public TitleCard() {
        cardType = 66;
    }

    public static TitleCard fromJson(JSONObject json) {
        if (json == null)
            return null;
        TitleCard item = new TitleCard();
        fillBase(item, json);
        item.cardTitle = json.optString("title");
        return item;
    }
}
