/*
 * Parses an image card. When a docs array is present, its first entry supplies the style, title,
 * ids and image urls; the card-level fields and a channel are read afterwards. The entry is
 * rejected when docs or image_urls is not an array, when it yields zero or exactly two images, or
 * when the channel lacks an id or name.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageCard extends ArticleItem implements Serializable {

    public String cardStyle;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public String tvName;
    public String docId;
    public String forceDocId;
    public Channel channel;
    /** The nearby panel's icon and its count text ("12 nearby"). */
    public String nearbyIconUrl;
    public String nearbyCountText;

    public ImageCard() {
        cardType = 60;
    }

    public static ImageCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ImageCard item = new ImageCard();
        fillBase((NewsItem2) item, json);
        if(json.has("docs")) {
            JSONArray docs = json.optJSONArray("docs");
            if (docs == null) {
                return null;
            }
            // Only the first doc is read; if it is not an object, the image fields stay empty and
            // parsing continues.
            JSONObject content = docs.optJSONObject(0);
            if (content != null) {
                item.cardStyle = content.optString("cardStyle");
                item.title = content.optString("title");
                item.docId = content.optString("docId");
                item.tvName = content.optString("tvName");
                if (content.optJSONArray("image_urls") == null) {
                    return null;
                }
                JSONArray jsonImages = content.optJSONArray("image_urls");

                // Empty urls are skipped, so ["a", "", "b"] yields two images and the card is
                // rejected.
                for (int i = 0; i < jsonImages.length(); i++) {
                    String url = jsonImages.optString(i);
                    if (!TextUtils.isEmpty(url)) {
                        item.imageUrls.add(url);
                    }
                }
                if(item.imageUrls.size() == 0 || item.imageUrls.size() == 2)
                    return null;
            }
        }
        item.forceDocId = json.optString("force_docid");
        item.nearbyIconUrl = json.optString("nearby_icon");
        item.nearbyCountText = json.optString("nearby_count");
        // A channel is required even when no docs key is present.
        JSONObject channelJson = json.optJSONObject("channel");
        if (channelJson == null) {
            return null;
        }
        item.channel = Channel.fromJson(channelJson);
        // Both the channel id and the name must be non-empty.
        if (TextUtils.isEmpty(item.channel.channelId) || TextUtils.isEmpty(item.channel.name)) {
            return null;
        }
        return item;
    }

}
