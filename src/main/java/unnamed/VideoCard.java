package unnamed;

import org.json.JSONObject;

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
        // Defaults apply when fields are absent: 45 for duration and a placeholder author.
        item.duration = json.optInt("duration", 45);
        item.author = json.optString("author", "未知作者");
        item.authorTitle = json.optString("author_title", " ");
        // A card without items is dropped.
        return item.items != null && item.items.size() != 0 ? item : null;
    }
}
