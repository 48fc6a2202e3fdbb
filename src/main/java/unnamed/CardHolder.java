package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Map;

/**
 * What a push points at, and the push's own report fields. It rides along as the "push_meta"
 * extra of the screen a push opens, so the screen's reports can name the push. The same keys are
 * read whether the push came as JSON, as a string map or as a bundle.
 */
public class CardHolder implements Serializable {
    public String id;
    public String type;
    public String displayType;
    public String title;
    public String imageUrl;
    public String description;
    public String style;
    public int sourceType;
    public String docId;
    public String actionType;
    public String pushId;
    public String pushTitle;
    public String pushContent;
    public String pushType;
    public String log;
    public String rsType;
    /** The document a push list item was opened from, if any. */
    public String sourceDocId;
    public int flag;

    private interface Source {
        String get(String key);
    }

    private static CardHolder read(Source src) {
        CardHolder holder = new CardHolder();
        holder.id = src.get("rid");
        holder.type = src.get("rtype");
        holder.displayType = src.get("dtype");
        holder.title = src.get("title");
        holder.imageUrl = src.get("img_url");
        holder.description = src.get("desc");
        holder.style = src.get("style");
        holder.docId = src.get("docid");
        holder.actionType = src.get("action_type");
        holder.pushId = src.get("pid");
        holder.pushTitle = holder.title;
        holder.pushContent = holder.description;
        holder.pushType = src.get("PT");
        holder.log = src.get("log");
        holder.rsType = src.get("rstype");
        String flag = src.get("flag");
        try {
            holder.flag = flag == null || flag.isEmpty() ? 0 : Integer.parseInt(flag);
        } catch (NumberFormatException e) {
            holder.flag = 0;
        }
        return holder;
    }

    /** Reads the push's payload object, or the object itself when it has none. */
    public static CardHolder fromJson(JSONObject json, String vendor) {
        JSONObject payload = json.optJSONObject("payload");
        final JSONObject src = payload != null ? payload : json;
        return read(new Source() {
            @Override
            public String get(String key) {
                return src.has(key) ? src.optString(key) : null;
            }
        });
    }

    public static CardHolder fromMap(final Map<String, String> map) {
        return read(new Source() {
            @Override
            public String get(String key) {
                return map.get(key);
            }
        });
    }

    public static CardHolder fromBundle(final Bundle bundle) {
        return read(new Source() {
            @Override
            public String get(String key) {
                Object value = bundle.get(key);
                return value == null ? null : String.valueOf(value);
            }
        });
    }
}
