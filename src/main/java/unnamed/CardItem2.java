/*
 * Turns one JSON column object into a CardItem2. The "template" string is matched to a Template,
 * and that template decides which JSON key fills targetId. Unknown templates make fromJson return
 * null. toChannelInfo turns a CHANNEL item into a Channel, and toTemplateName maps a Template back
 * to a name.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Data model for a card item
 */
public class CardItem2 implements Serializable {
    /**
     * Each constant carries the exact string that "template" must hold in the JSON.
     */
    public enum Template {
        VERTICAL("vertical"),
        NAVI_LEVEL1("navigation_level1"),
        NAVI_LEVEL2("navigation_level2"),
        CHANNEL("channel"),
        DOC("docid"),
        DIVIDER("divider"),
        URL("url");

        private final String value;

        Template(String value) {
            this.value = value;
        }

        public String toString() {
            return value;
        }

        /**
         * The match is exact and case-sensitive on the stored value. Null or unmatched input
         * returns null, for example "Vertical" or "navi_level1".
         */
        public static Template fromTemplateName(String templateName) {

            if (templateName != null) {
                for (Template template: Template.values()) {
                    if (template.value.equals(templateName)) {
                        return template;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Fields with an initial value keep it only until fromJson overwrites them. Keys that fromJson
     * reads become empty strings when missing, not null.
     */
    public String name,
            url = "",
            targetId, // interest id, from id, doc id or url, depending on the template
            image,
            cover,
            type,
            nameIndex = "",
            assistInfo = "",
            landingTitle = null,
            introduction = "", //channel introduction
            meta, impId, pageId;

    public String itemId = null;
    public boolean needVerify = false;
    public int plusV = 0;
    public String summary;

    /**
     * Always non-null on items built by fromJson, since items with an unknown template are
     * rejected.
     */
    public Template template;
    public boolean enabled = true;

    //============transient fields=========
    public transient boolean selected = false, visible = true;
    /**
     * These transient fields are left out of Java serialization. After deserialization they hold
     * JVM defaults (false and 0), not the values set here.
     */
    public transient int position = -1;

    /**
     * The template must not be null, because a switch on a null enum throws. Two names differ from
     * the wire values: NAVI_LEVEL1 gives "navi_level1", not "navigation_level1", and DOC gives
     * "doc", not "docid". Those results do not map back through fromTemplateName.
     */
    public static String toTemplateName(Template template) {
        switch (template) {
            case VERTICAL:
                return "vertical";
            case NAVI_LEVEL1:
                return "navi_level1";
            case NAVI_LEVEL2:
                return "navi_level2";
            case CHANNEL:
                return "channel";
            case DOC:
                return "doc";
            case DIVIDER:
                return "divider";
            case URL:
                return "url";
            default:
                return null;
        }
    }

    public static CardItem2 fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // A missing "template" key gives an empty string, which matches no constant and leads to a
        // null return.
        Template template = Template.fromTemplateName(jsonObject.optString("template"));

        if (template == null) {
            return null;
        }
        CardItem2 item = new CardItem2();
        item.name = jsonObject.optString("name");
        item.image = jsonObject.optString("image");
        item.cover = jsonObject.optString("cover");
        item.assistInfo = jsonObject.optString("assist_info");
        item.landingTitle = jsonObject.optString("landing_title");
        item.summary = jsonObject.optString("summary");
        item.pageId = jsonObject.optString("pageId");
        item.itemId = jsonObject.optString("itemId");
        item.url = jsonObject.optString("url");
        item.plusV = jsonObject.optInt("plus_v", 0);
        item.type = jsonObject.optString("type");
        // An empty landing_title falls back to the item name.
        if (TextUtils.isEmpty(item.landingTitle)) {
            item.landingTitle = item.name;
        }
        item.template = template;
        // DIVIDER has no case, so its targetId stays null and only the common fields are set.
        switch (item.template) {
            case VERTICAL:
                item.targetId = jsonObject.optString("interest_id");
                break;
            case NAVI_LEVEL1:
                item.targetId = jsonObject.optString("interest_id");
                item.nameIndex = jsonObject.optString("name_index");
                break;
            case NAVI_LEVEL2:
                item.targetId = jsonObject.optString("interest_id");
                item.nameIndex = jsonObject.optString("name_index");
                break;
            case CHANNEL:
                item.targetId = jsonObject.optString("from_id");
                item.introduction = jsonObject.optString("introduction");
                break;
            case DOC:
                item.targetId = jsonObject.optString("docid");
                break;
            case URL:
                item.targetId = jsonObject.optString("url");
                break;
            default:
                break;
        }
        // A lowercase "pageid" key overrides the "pageId" value read above. When it is missing,
        // the earlier value is kept as the fallback. For example, {"pageId":"a"} keeps "a", and
        // {"pageId":"a","pageid":"b"} gives "b".
        item.pageId = jsonObject.optString("pageid", item.pageId);
        item.meta = jsonObject.optString("meta");
        item.impId = jsonObject.optString("impid");
        item.needVerify = jsonObject.optBoolean("needVerify", false);
        return item;
    }

    /**
     * Returns null for any template other than CHANNEL.
     */
    public Channel toChannelInfo() {
        Channel channel = null;
        if (Template.CHANNEL == template) {
            channel = new Channel();
            channel.channelId = targetId;
            if (!TextUtils.isEmpty(type)) {
                channel.type = type;
            }
            channel.fromId = channel.channelId;
            // An id starting with "m" forces type "media", even over a type copied from the item.
            if (!TextUtils.isEmpty(channel.fromId) && channel.fromId.startsWith("m")) {
                channel.type = "media";
            }
            // Image comes first, then cover as a fallback, otherwise null.
            if (TextUtils.isEmpty(image)) {
                if (!TextUtils.isEmpty(cover)) {
                    channel.image = cover;
                } else {
                    channel.image = null;
                }
            } else {
                channel.image = image;
            }
            channel.name = name;
            channel.url = url;
            if (!TextUtils.isEmpty(summary)) {
                channel.summary = summary;
            }
        }
        return channel;
    }

}
