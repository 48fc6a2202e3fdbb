package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A media account as the followed-media list and its cards show it: the account's channel, its
 * latest articles and how many are new, with the counts and pictures its posts carry.
 */
public class WeMediaCard extends ArticleItem {
    /** An article recommended under the account. */
    public static class RecommendItem {
        public int type;
        public String title;
        public String source;
        public String image;
        public String docId;
        public String impId;
        public String channelFromId;
        public int commentCount;
    }

    public Channel channel = new Channel();
    public List<NewsItem2> articles = new ArrayList<NewsItem2>();
    public int newCount;
    public long lastUpdateTime;
    public long timestamp;
    public String gifMark;
    public String profileImageUrl;
    public String launchSource;
    public int readCount;
    public int shareCount;
    public int style;
    public boolean isThumbedDown;
    public boolean isLive;

    public static WeMediaCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Channel channel = Channel.fromJson(json);
        WeMediaCard card = new WeMediaCard();
        parseCommonFields(card, json);
        card.channel = channel;
        card.newCount = json.optInt("new_count", 0);
        card.date = json.optString("date", card.date);
        card.profileImageUrl = json.optString("profile_image", channel.image);
        card.isLive = json.optBoolean("is_live", false);
        JSONArray docs = json.optJSONArray("documents");
        for (int i = 0; docs != null && i < docs.length(); i++) {
            JSONObject doc = docs.optJSONObject(i);
            if (doc != null) {
                NewsItem2 article = new NewsItem2();
                parseCommonFields(article, doc);
                article.title = doc.optString("title", null);
                article.date = doc.optString("date", null);
                card.articles.add(article);
            }
        }
        if (!card.articles.isEmpty() && card.date == null) {
            card.date = card.articles.get(0).date;
        }
        return card;
    }
}
