/*
 * Live-room card with card type 120, built from JSON through the shared Card field filling. The
 * cast selects the Card overload of fillFromJson. fromJson returns null only for a null object.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class LiveRoomItem extends ImageCard implements Serializable {

    public LiveRoomItem() {
        this.cardType = 120;
    }

    public static LiveRoomItem fromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        LiveRoomItem liveRoomItem = new LiveRoomItem();
        fillFromJson((Card) liveRoomItem, jSONObject);
        return liveRoomItem;
    }
}
