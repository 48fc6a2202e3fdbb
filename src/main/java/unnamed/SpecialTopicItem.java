/*
 * Special-topic card with card type 119, parsed from JSON. fromJson returns null for a null
 * object, or when the parsed source info or its sourceId is missing or empty.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class SpecialTopicItem extends ImageCard implements Serializable {

    public SpecialTopicItem() {
        this.cardType = 119;
    }

    public static SpecialTopicItem fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            SpecialTopicItem item = new SpecialTopicItem();
            fillFromJson(item, jsonObject);
            return item.sourceInfo != null && !TextUtils.isEmpty(item.sourceInfo.sourceId) ? item : null;
        }
        return null;
    }
}
