/*
 * Parses a self-media item (type 90) whose details live in a nested "wemedia_info" object; without
 * that object the item is null.
 */
package unnamed;

import org.json.JSONObject;

public class WeMedia extends ArticleItem {
    public Channel mediaChannel;
    public String mediaImage;
    public String name;

    public WeMedia() {
        this.type = 90;
    }

    public static WeMedia parseWeMedia(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeMedia weMedia = new WeMedia();
        ArticleItem.fillBaseFields((NewsItem2) weMedia, json);
        json = json.optJSONObject("wemedia_info");
        if (json == null) {
            return null;
        }
        weMedia.mediaImage = json.optString("image");
        weMedia.name = json.optString("name");
        weMedia.mediaDomain = json.optString("media_domain");
        // The channel is built from the nested object, and its category is then set to the media
        // domain string.
        weMedia.mediaChannel = Channel.fromJson(json);
        weMedia.mediaChannel.category = json.optString("media_domain");
        return weMedia;
    }
}
