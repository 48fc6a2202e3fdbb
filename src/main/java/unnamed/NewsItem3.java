package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A news document as lists and the content page hold it, with its hot comments.
 */
public class NewsItem3 extends ArticleItem {

    public int subType = 0;
    public boolean restricted = false;
    public String topicId;
    public String subtitle;
    public String urlFilter;
    public ArrayList<Comment> hotComments;

    public static NewsItem3 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        NewsItem3 item = new NewsItem3();
        fillArticleFields(item, json);
        item.subType = json.optInt("subtype", 0);
        item.topicId = json.optString("topic_id");
        item.subtitle = json.optString("subtitle");
        item.urlFilter = json.optString("url_filter");
        item.restricted = json.optBoolean("restricted", false);
        return item.docId == null || item.docId.isEmpty() ? null : item;
    }

    /** A section of a grid: its document fields, its view type and its column span. */
    public static void fillSectionFields(JSONObject json, NewsItem3 item) {
        fillArticleFields(item, json);
        item.viewType = json.optInt("view_type", item.viewType);
        item.spanSize = json.optInt("span_size", item.spanSize);
    }

    public static NewsItem3 parse(JSONObject json) {
        return fromJson(json);
    }

    /** A document the server marks restricted is offered no dislike. */
    public boolean isRestricted() {
        return restricted;
    }

    /** Subtypes 4 and 5 are topic pages rather than plain articles. */
    public boolean isSpecial() {
        return subType == 4 || subType == 5;
    }
}
