/*
 * Builds a consultation card (type 118) whose content lives in a nested "extra" object, and turns
 * its more-info link into a url action button.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ConsultCard extends NewsItem2 {
    public String bgImgUrl = "";
    public String phoneNumber = "";
    public String phonebgUrl = "";

    public ConsultCard() {
        this.type = 118;
    }

    public static ConsultCard parseConsultCard(JSONObject json) {
        if (json == null) {
            return null;
        }
        ConsultCard consultCard = new ConsultCard();
        NewsItem2.fillBaseFields(consultCard, json);
        // The base fields were already read from the outer object; from here on, json refers to
        // the nested one.
        json = json.optJSONObject("extra");
        if (json == null) {
            return null;
        }
        consultCard.bgImgUrl = json.optString("bgImgUrl");
        consultCard.phonebgUrl = json.optString("phonebgUrl");
        consultCard.phoneNumber = json.optString("phoneNumber");
        String moreInfoUrl = json.optString("moreInfoUrl");
        // All four values are required; a single empty value drops the whole card.
        if (TextUtils.isEmpty(consultCard.bgImgUrl) || TextUtils.isEmpty(consultCard.phonebgUrl) || TextUtils.isEmpty(consultCard.phoneNumber) || TextUtils.isEmpty(moreInfoUrl)) {
            return null;
        }
        consultCard.button = new ButtonInfo();
        consultCard.button.actionUrl = moreInfoUrl;
        consultCard.button.actionType = "url";
        // The button shows a fixed label.
        consultCard.button.text = "更多免费咨询";
        return consultCard;
    }
}
