/*
 * Parses a video card with author details and a list of videos, each entry parsed by
 * DocumentParser. It returns null unless at least one video is parsed.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VideoCard extends ArticleItem {

    public int duration;
    public String author;
    public String authorTitle;
    /** The videos the card lists. */
    public List<NewsItem2> items;

    public VideoCard() {
        cardType = 61;
    }

    public static VideoCard fromJson(JSONObject json) {
        if (json == null)
            return null;
        VideoCard item = new VideoCard();
        fillBase(item, json);
        // Missing keys fall back to a duration of 45, a fixed placeholder author and a
        // single-space author title.
        item.duration = json.optInt("duration", 45);
        item.author = json.optString("author", "未知作者");
        item.authorTitle = json.optString("author_title", " ");
        JSONArray array = json.optJSONArray("items");
        if (array != null) {
            item.items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                NewsItem2 video = DocumentParser.parse(array.optJSONObject(i));
                if (video != null) {
                    item.items.add(video);
                }
            }
        }
        // A missing items array and an array with no parsable entry both yield null.
        return item.items != null && item.items.size() != 0 ? item : null;
    }
}
