/*
 * Turns a JSON card into a CardDisplay with a header block and one action button, or returns null
 * when the card cannot be shown. The article fields are filled first, then the two nested objects,
 * then the button style. isValid decides last whether the object is returned.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class CardDisplay extends ArticleItem {
    public String action;
    public String actionType;
    public String btnBgImage;
    public String btnStyle = "button";
    public String btnTitle;
    public String btnTitleColor;
    public String headerBgImage;
    public String headerTitle;
    public String headerTitleColor;
    public int displayMode = 0;
    public String defaultColor = "#129aee";

    public CardDisplay() {
        type = 51;
    }

    public static CardDisplay parseCardDisplay(JSONObject json) {
        if (json == null) {
            return null;
        }
        CardDisplay cardDisplay = new CardDisplay();
        ArticleItem.fillArticleFields(cardDisplay, json);
        // getJSONObject throws when a key is absent, and the catch skips the rest. So a missing
        // cardDisplayInfo also leaves every button field unset, and the card then fails isValid.
        try {
            JSONObject displayInfo = json.getJSONObject("cardDisplayInfo");
            if (displayInfo != null) {
                cardDisplay.headerBgImage = displayInfo.optString("headerBgImage");
                cardDisplay.headerTitle = displayInfo.optString("headerTitle");
                cardDisplay.headerTitleColor = displayInfo.optString("headerTitleColor");
            }
            displayInfo = json.getJSONObject("btnDisplayInfo");
            if (displayInfo != null) {
                // The button block reuses the header key names: its image comes from headerBgImage
                // and its title from headerTitle.
                cardDisplay.btnBgImage = displayInfo.optString("headerBgImage");
                cardDisplay.action = displayInfo.optString("action");
                cardDisplay.actionType = displayInfo.optString("actionType");
                cardDisplay.btnTitle = displayInfo.optString("headerTitle");
                cardDisplay.btnTitleColor = displayInfo.optString("headerTitleColor");
            }
        } catch (Exception e) {
        }
        // optString gives an empty string for an absent key, which replaces the "button" default.
        cardDisplay.btnStyle = json.optString("btn_style");
        // an icon button without an image falls back to a plain button
        if (!TextUtils.isEmpty(cardDisplay.btnStyle) && "icon".equalsIgnoreCase(cardDisplay.btnStyle) && TextUtils.isEmpty(cardDisplay.btnBgImage)) {
            cardDisplay.btnStyle = "button";
        }
        if (cardDisplay.isValid()) {
            return cardDisplay;
        }
        return null;
    }

    /**
     * True only when headerTitle, btnTitle, action and actionType are all non-empty and action is
     * not "channel_advance" in any letter case.
     */
    private boolean isValid() {
        return (TextUtils.isEmpty(this.headerTitle) || TextUtils.isEmpty(this.btnTitle) || TextUtils.isEmpty(this.action) || TextUtils.isEmpty(this.actionType) || "channel_advance".equalsIgnoreCase(this.action)) ? false : true;
    }
}
