/*
 * Builds a card of code 52 from the shared article fields alone; subtitle is cleared to null after
 * filling.
 */
package unnamed;

import org.json.JSONObject;

public class PlainCard extends ArticleItem {
    public String subtitle = null;

    public PlainCard() {
        this.cardType = 52;
    }

    public static PlainCard fromJson(JSONObject cardJson) {
        if (cardJson == null)
            return null;
        PlainCard card = new PlainCard();
        ArticleItem.fillArticleFields(card, cardJson);
        card.subtitle = null;
        return card;
    }
}
