/*
 * Parses a header card of code 70. The display name, image and action come from the nested
 * cardDisplayInfo object, while the date, location, text and source id come from the top level.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class HeaderCard extends NewsItem2 {
    public String headerImage = null;
    public String headerName = null;
    public String text = null;
    public String date = null;
    public String location = null;
    public String fromId = null;
    public String actionType = null;
    public String action = null;

    public HeaderCard() {
        this.cardType = 70;
    }

    public static HeaderCard fromJson(JSONObject cardJson) {
        if (cardJson == null)
            return null;
        HeaderCard card = new HeaderCard();
        NewsItem2.fillCommonFields(card, cardJson);
        JSONObject json2 = cardJson.optJSONObject("cardDisplayInfo");
        if (json2 != null) {
            card.actionType = json2.optString("actionType");
            card.action = json2.optString("action");
            card.headerName = json2.optString("headerName");
            card.headerImage = json2.optString("headerImage");
        }
        card.date = cardJson.optString("date");
        card.location = cardJson.optString("location");
        card.text = cardJson.optString("text");
        card.fromId = cardJson.optString("fromid");
        // Accepts the card only when actionType, headerName, date, text and headerImage are
        // non-empty, a "channel" action has a fromId, and a "url" action has an action; location
        // is not checked. Without cardDisplayInfo, actionType stays null and the card is rejected.
        if ((!TextUtils.equals(card.actionType, "channel") || !TextUtils.isEmpty(card.fromId)) && (!TextUtils.equals(card.actionType, "url") || !TextUtils.isEmpty(card.action)) && !TextUtils.isEmpty(card.actionType) && !TextUtils.isEmpty(card.headerName) && !TextUtils.isEmpty(card.date) && !TextUtils.isEmpty(card.text) && !TextUtils.isEmpty(card.headerImage)) {
            return card;
        }
        return null;
    }
}
