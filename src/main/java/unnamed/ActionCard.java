/*
 * Builds a card of type 10 from a JSON object. NewsItem2.parseCommonFields fills the shared fields
 * first, then the card's own title, image, action and log fields are read. fromJson returns null
 * when the data cannot be shown.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ActionCard extends NewsItem2 implements Serializable {

    public String action = null;
    public String actionName = null;
    public String actionParam;
    public int dtype = -1;

    public ActionCard() {
        this.cardType = 10;
    }

    public static ActionCard fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        ActionCard item = new ActionCard();
        NewsItem2.parseCommonFields(item, jsonObj);
        item.image = jsonObj.optString("image");
        item.title = jsonObj.optString("title");
        item.action = jsonObj.optString("action");
        item.actionName = jsonObj.optString("actionName");
        item.actionParam = jsonObj.optString("actionParam");
        item.logMeta = jsonObj.optString("logMeta");
        // optInt gives -1 when dtype is missing or not numeric, which the check below treats as a
        // dtype other than 15.
        item.dtype = jsonObj.optInt("dtype", -1);

        // A card is kept only with a non-empty title, and a dtype 15 card also needs an image. For
        // example, dtype 15 with no image returns null, while a missing dtype with a title returns
        // the card.
        if (!TextUtils.isEmpty(item.title)) {
            if (item.dtype != 15 || !TextUtils.isEmpty(item.image)) {
                return item;
            }
        }
        return null;
    }
}
