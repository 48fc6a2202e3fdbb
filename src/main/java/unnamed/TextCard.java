/*
 * Builds a text card of type 31 from JSON. The shared fields come from
 * NewsItem2.parseCommonFields, then text, date, location and url are read as plain strings.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Data model for a text card item
 */
public class TextCard extends NewsItem2 implements Serializable {

    public String text = null;
    public String date = null;
    public String location = null;

    public TextCard() {
        this.cardType = 31;
    }

    public static TextCard fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        TextCard item = new TextCard();
        // No field is required, so every non-null object gives a card, and missing keys become
        // empty strings.
        NewsItem2.parseCommonFields(item, jsonObj);

        //text
        item.text = jsonObj.optString("text");

        //date
        item.date = jsonObj.optString("date");

        //location
        item.location = jsonObj.optString("location");

        //url
        item.url = jsonObj.optString("url");

        return item;
    }

}
