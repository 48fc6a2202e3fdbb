/*
 * Video card built on LiveCard, where fillFromJson takes the JSON object first. The media account
 * Channel is then read from wemedia_info with its category from media_domain. displayEnabled is
 * set only when display_flag is 1. A missing wemedia_info leaves a new empty Channel and display
 * off.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class WemediaVideo extends LiveCard implements WemediaItem, Serializable {
    public Channel weMediaInfo;
    public boolean displayEnabled;

    public static WemediaVideo fromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        WemediaVideo wemediaVideo = new WemediaVideo();
        fillFromJson(jSONObject, wemediaVideo);
        JSONObject weMediaObj = jSONObject.optJSONObject("wemedia_info");
        if (weMediaObj != null) {
            wemediaVideo.weMediaInfo = Channel.fromJson(weMediaObj);
            wemediaVideo.weMediaInfo.category = weMediaObj.optString("media_domain");
            wemediaVideo.displayEnabled = jSONObject.optInt("display_flag", 0) == 1;
        } else {
            wemediaVideo.weMediaInfo = new Channel();
        }
        return wemediaVideo;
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
