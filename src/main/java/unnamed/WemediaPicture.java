/*
 * Picture card whose fromJson is declared to return HomeboyItem but builds a WemediaPicture for
 * any non-null object. The base fields come from fillFields, and the media account is parsed from
 * wemedia_info with its category from media_domain. A display_flag of 1 sets displayEnabled.
 * Without wemedia_info, weMediaInfo is a new empty Channel and display stays off.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class WemediaPicture extends HomeboyItem implements WemediaItem, Serializable {
    public Channel weMediaInfo;
    public boolean displayEnabled;

    public static HomeboyItem fromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        WemediaPicture homeboyItem = new WemediaPicture();
        fillFields(jSONObject, homeboyItem);
        JSONObject weMediaInfoObj = jSONObject.optJSONObject("wemedia_info");
        if (weMediaInfoObj != null) {
            homeboyItem.weMediaInfo = Channel.fromJson(weMediaInfoObj);
            homeboyItem.weMediaInfo.category = weMediaInfoObj.optString("media_domain");
            homeboyItem.displayEnabled = jSONObject.optInt("display_flag", 0) == 1;
        } else {
            homeboyItem.weMediaInfo = new Channel();
        }
        return homeboyItem;
    }

    @Override
    public Channel getWeMediaInfo() {
        return weMediaInfo;
    }

    @Override
    public boolean isDisplayEnabled() {
        return displayEnabled;
    }

}
