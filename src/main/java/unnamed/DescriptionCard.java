/*
 * Parses a card of code 54 whose description text has each newline turned into an HTML br tag.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class DescriptionCard extends NewsItem2 {

    public String description = null;

    public DescriptionCard() {
        this.cardType = 54;
    }

    public static DescriptionCard fromJson(JSONObject cardJson) {
        if (cardJson == null) {
            return null;
        }
        DescriptionCard card = new DescriptionCard();
        NewsItem2.fillCommonFields(card, cardJson);
        card.description = cardJson.optString("description");
        // optString gives an empty string when the key is missing, so the replace is skipped only
        // for blank text.
        if (!TextUtils.isEmpty(card.description)) {
            card.description = card.description.replace("\n", "<br/>");
        }
        return card;
    }

}
