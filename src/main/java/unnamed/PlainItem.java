/*
 * Item of type 125 that carries only the shared base fields read by NewsItem2.fillBaseFields.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class PlainItem extends NewsItem2 implements Serializable {
    public PlainItem() {
        type = 125;
    }

    public static PlainItem parsePlainItem(JSONObject json) {
        if (json == null) {
            return null;
        }
        PlainItem plainItem = new PlainItem();
        NewsItem2.fillBaseFields(plainItem, json);
        return plainItem;
    }
}
