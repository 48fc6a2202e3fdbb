/*
 * Lightweight channel entry parsed from JSON, optionally with the first entry of its docs array,
 * that toChannel turns into a full Channel by copying the shared fields.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelItem implements ToolbarData {
    public String id;
    public String name;
    public String image;
    public String bookCount;
    public String type;
    public String summary;
    public String fromId;

    public String docId;
    public String title;
    public int docType = -1;
    public int mediaType = 0;
    public boolean selected = false;
    public boolean sticky = false;

    public int disableOp = 0;

    /**
     * Fields not copied keep new Channel defaults, so flags is 0 and the result is neither movable
     * nor deletable; an empty or null fromId is replaced by id.
     */
    public Channel toChannel() {
        Channel ch = new Channel();
        ch.channelId = id;
        ch.name = name;
        ch.image = image;
        ch.bookCount = bookCount;
        ch.type = type;
        ch.summary = summary;
        ch.disableOp = disableOp;
        ch.fromId = TextUtils.isEmpty(fromId) ? id : fromId;

        return ch;
    }

    public static ChannelItem parse(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        ChannelItem item = new ChannelItem();
        item.id = jo.optString("id");
        // A missing fromId stays null rather than "".
        item.fromId = jo.optString("fromId", null);
        item.name = jo.optString("name");
        item.image = jo.optString("image");
        item.bookCount = jo.optString("bookcount");
        item.type = jo.optString("type");
        item.summary = jo.optString("summary");
        item.sticky = jo.optBoolean("sticky");
        item.disableOp = jo.optInt("disable_op", 0);
        JSONArray docs = jo.optJSONArray("docs");
        // Only the first doc is read. If its first element is missing or not an object, the whole
        // item becomes null; without a docs key, docType stays -1.
        if (docs != null) {
            JSONObject jo2 = docs.optJSONObject(0);
            if (jo2 == null)
                return null;

            item.docId = jo2.optString("docid");
            item.title = jo2.optString("title");
            item.docType = jo2.optInt("dtype");
            item.mediaType = jo2.optInt("mtype");
        }

        return item;
    }
}
