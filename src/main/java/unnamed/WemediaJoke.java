/*
 * Joke card parsed by fromJson4 with the same wemedia_info handling as the other media cards. A
 * fixed default category is used when media_domain is missing or empty. A display_flag of 1
 * enables display. Without wemedia_info the flag stays false and weMediaInfo is a new empty
 * Channel.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class WemediaJoke extends Joke implements WemediaItem, Serializable {
    public Channel weMediaInfo;
    public boolean displayEnabled;

    public static WemediaJoke fromJson4(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        WemediaJoke wemediaJoke = new WemediaJoke();
        fillFromJson(wemediaJoke, jSONObject);
        JSONObject weMediaObj = jSONObject.optJSONObject("wemedia_info");
        if (weMediaObj != null) {
            wemediaJoke.weMediaInfo = Channel.fromJson(weMediaObj);
            wemediaJoke.weMediaInfo.category = weMediaObj.optString("media_domain");
            if (TextUtils.isEmpty(wemediaJoke.weMediaInfo.category)) {
                wemediaJoke.weMediaInfo.category = "段子";
            }
            wemediaJoke.displayEnabled = jSONObject.optInt("display_flag", 0) == 1;
        } else {
            wemediaJoke.weMediaInfo = new Channel();
        }
        return wemediaJoke;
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
