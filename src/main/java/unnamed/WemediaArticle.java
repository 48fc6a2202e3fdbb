/*
 * Article card that carries its media account as a Channel parsed from the wemedia_info object,
 * with the account's category taken from media_domain. displayEnabled is true only when
 * display_flag equals 1, and it is read only when wemedia_info is present. Without wemedia_info,
 * weMediaInfo is a new empty Channel, so callers still get a Channel object and display stays off.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class WemediaArticle extends CardWithFlag implements WemediaItem, Serializable {
    public Channel weMediaInfo;
    public boolean displayEnabled;

    public static WemediaArticle fromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        WemediaArticle wemediaArticle = new WemediaArticle();
        fillFromJson(wemediaArticle, jSONObject);
        JSONObject weMediaObj = jSONObject.optJSONObject("wemedia_info");
        if (weMediaObj != null) {
            wemediaArticle.weMediaInfo = Channel.fromJson(weMediaObj);
            wemediaArticle.weMediaInfo.category = weMediaObj.optString("media_domain");
            wemediaArticle.displayEnabled = jSONObject.optInt("display_flag", 0) == 1;
        } else {
            wemediaArticle.weMediaInfo = new Channel();
        }
        return wemediaArticle;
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
