package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A document in a news list (article, joke, audio, video, gallery, ...): the fields that the
 * document cards and the content page read, parsed from a document's JSON.
 */
public class ArticleItem extends NewsItem2 {

    public int dtype = -1;
    public int mtype = 0;
    public int tagFlags = 0;
    public int reportMode = 0;
    public int cardTypeCode = 0;
    public int paperListType = 0;
    public int businessType = 0;

    public String author;
    public String coverImage;
    public String mediaDomain;
    public String authorName;
    public String publishTime;
    public String topic;
    public String shortUrl;
    public String webUrl;
    public String detailUrl;
    public String tagIconUrl;
    public String newsImage;
    public String fallbackImageUrl;
    public String originDocId;
    public String rawJson;
    public String jsonString;
    public String extraJson;
    public String detailJson;
    public String logSource;
    public String logPage;
    public String logAction;
    public String logExtra;
    /** Ids of the dislike reasons in tags, by reason text. */
    public HashMap<String, String> extras;

    public boolean isFavorite = false;
    public boolean smallFont = false;
    public boolean commentDisabled = false;
    public boolean hideFeedbackButton = false;
    public boolean hideActions = false;
    public boolean showThumbs = false;
    public boolean showAds = true;
    public boolean collapsed = false;
    public boolean subscribed = false;

    public List<String> imageUrls = new ArrayList<>();
    public List<String> imageList = new ArrayList<>();
    public List<String> keywords = new ArrayList<>();
    /** The source an item comes from ("source_info"), as its header shows it: channel, name, pictures. */
    public Channel channel;
    public String name;
    public String nameInfo;
    public String nickname;
    public String profileImageUrl;
    public String profileIconUrl;

    /** The coloured label a front card shows before its title; null when the card has none. */
    public SourceTagInfo sourceTagInfo;

    /** A label's text and colours, as "#rrggbb" strings. */
    public static class SourceTagInfo implements java.io.Serializable {
        public String text;
        public String textColor;
        public String strokeColor;
        public String fillColor;
    }

    /**
     * Reads the document fields that all document cards share, after the common fields. The
     * first image_urls entry, when there is no "image", becomes imageUrl.
     */
    public static void fillArticleFields(ArticleItem item, JSONObject json) {
        if (item == null || json == null) {
            return;
        }
        parseCommonFields(item, json);
        item.title = json.optString("title");
        item.summary = json.optString("summary");
        item.content = json.optString("content");
        item.url = json.optString("url");
        item.date = json.optString("date");
        item.source = json.optString("source");
        item.sourceName = item.source;
        item.image = json.optString("image");
        // the picture a player shows for the document (an audio's cover in the mini player)
        item.coverUrl = json.optString("cover", item.coverUrl);
        item.author = json.optString("author");
        item.authorName = item.author;
        item.channelName = json.optString("channel_name");
        item.dtype = json.optInt("dtype", -1);
        item.displayType = json.optInt("dtype", item.displayType);
        item.mtype = item.mediaType;
        item.likeCount = json.optInt("like", 0);
        item.isLiked = json.optBoolean("is_like", false);
        item.isFavorite = json.optBoolean("is_favorite", false);
        item.shortUrl = json.optString("short_url");
        item.originDocId = json.optString("origin_docid");
        item.commentDisabled = json.optBoolean("comment_disabled", false);
        JSONArray urls = json.optJSONArray("image_urls");
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                item.imageUrls.add(urls.optString(i));
            }
        }
        item.imageList.addAll(item.imageUrls);
        item.images.addAll(item.imageUrls);
        item.imageUrl = !TextUtils.isEmpty(item.image) ? item.image
                : item.imageUrls.isEmpty() ? null : item.imageUrls.get(0);
        JSONObject author = json.optJSONObject("source_info");
        if (author != null) {
            item.channel = Channel.fromJson(author);
            if (TextUtils.isEmpty(item.channel.fromId)) {
                item.channel.fromId = author.optString("sourceId");
            }
            item.name = item.channel.name;
            item.nickname = item.name;
            item.nameInfo = item.channel.summary;
            item.profileImageUrl = item.channel.image;
            item.profileIconUrl = item.profileImageUrl;
        }
        JSONArray words = json.optJSONArray("keywords");
        if (words != null) {
            for (int i = 0; i < words.length(); i++) {
                item.keywords.add(words.optString(i));
            }
        }
        JSONObject tag = json.optJSONObject("source_tag");
        if (tag != null) {
            item.sourceTagInfo = new SourceTagInfo();
            item.sourceTagInfo.text = tag.optString("text");
            item.sourceTagInfo.textColor = tag.optString("text_color");
            item.sourceTagInfo.strokeColor = tag.optString("stroke_color");
            item.sourceTagInfo.fillColor = tag.optString("fill_color");
        }
    }

    public static void fillFromJson(ArticleItem item, JSONObject json) {
        fillArticleFields(item, json);
    }

    public static void fillFields(JSONObject json, ArticleItem item) {
        fillArticleFields(item, json);
    }

    public static void fillBaseFields(NewsItem2 item, JSONObject json) {
        if (item instanceof ArticleItem) {
            fillArticleFields((ArticleItem) item, json);
        } else {
            parseCommonFields(item, json);
        }
    }

    /** The document that this item was made from, when it differs from its own docId. */
    public boolean hasAlternateDocId() {
        return !TextUtils.isEmpty(originDocId) && !TextUtils.equals(originDocId, docId);
    }

    public String getAlternateDocId() {
        return originDocId;
    }

    public boolean isJoke() {
        return isJokeType(cardType);
    }

    @Override
    public ContentType getContentType() {
        if (isJoke()) {
            return ContentType.Joke;
        }
        if ("picture_gallery".equals(ctype)) {
            return ContentType.PictureGallery;
        }
        if ("audio".equals(ctype)) {
            return ContentType.Audio;
        }
        if ("video".equals(ctype)) {
            return ContentType.Video;
        }
        return ContentType.News;
    }
}
