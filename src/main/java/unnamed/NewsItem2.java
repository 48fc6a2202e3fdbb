package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of every item in a news list: the fields that all cards share and the parsing of them.
 * Each card class sets its own cardType in its constructor and reads its own fields after
 * parseCommonFields. As a Card it shows its title; a news item carries no toolbar data.
 */
public class NewsItem2 implements Card, Serializable {
    protected static final String TAG = NewsItem2.class.getSimpleName();

    /** What a detail page shows for an item. */
    public enum ContentType {
        News, Joke, PictureGallery, Audio, Video, Beauty
    }

    /** The two kinds a list row takes before the card builder picks a view. */
    public enum CardType {
        News, Joke
    }

    /** The "detail" object of a header or footer card: what the card opens. */
    public static class Detail implements Serializable {
        public String title;
        public String name;
        public String subtitle;
        public String iconUrl;
        public String targetType;
        public String targetValue;
        public String nameColor;
        public String subtitleColor;
        public String bgImageUrl;
        public String channelName;
        public String channelImage;

        static Detail fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            Detail detail = new Detail();
            detail.title = json.optString("title");
            detail.name = json.optString("name");
            detail.subtitle = json.optString("subtitle");
            detail.iconUrl = json.optString("iconUrl");
            detail.targetType = json.optString("targetType");
            detail.targetValue = json.optString("targetValue");
            detail.nameColor = json.optString("nameColor");
            detail.subtitleColor = json.optString("subtitleColor");
            detail.bgImageUrl = json.optString("bgImageUrl");
            detail.channelName = json.optString("channelName");
            detail.channelImage = json.optString("channelImage");
            return detail;
        }
    }

    /** The "displayInfo" object: the action a card runs and the channel it names. */
    public static class DisplayInfo implements Serializable {
        public String actionType;
        public String actionParam;
        public String name;
        public String cardName;
        public String channelName;
        public String channelImage;
        public String verticalName;
        public String headerName;

        static DisplayInfo fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            DisplayInfo info = new DisplayInfo();
            info.actionType = json.optString("actionType");
            info.actionParam = json.optString("actionParam");
            info.name = json.optString("name");
            info.cardName = json.optString("cardName");
            info.channelName = json.optString("channelName");
            info.channelImage = json.optString("channelImage");
            info.verticalName = json.optString("verticalName");
            info.headerName = json.optString("headerName");
            return info;
        }
    }

    /** The "headerInfo" object: the header and footer shown around a card. */
    public static class HeaderInfo implements Serializable {
        public String iconUrl;
        public String title;
        public String subtitle;
        public String adTag;
        public String footerText;
        public String footerUrl;
        public String footerAction;

        static HeaderInfo fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            HeaderInfo info = new HeaderInfo();
            info.iconUrl = json.optString("iconUrl");
            info.title = json.optString("title");
            info.subtitle = json.optString("subtitle");
            info.adTag = json.optString("adTag");
            info.footerText = json.optString("footerText");
            info.footerUrl = json.optString("footerUrl");
            info.footerAction = json.optString("footerAction");
            return info;
        }
    }

    /** The "source_info" object: the source a topic card comes from. */
    public static class SourceInfo implements Serializable {
        public String sourceId;
    }

    /** The "button" object of a card: its text and the action it runs. */
    public static class ButtonInfo implements Serializable {
        public String text;
        public String subtext;
        public String actionType;
        public String actionUrl;

        public static void parseButton(NewsItem2 item, JSONObject json) {
            JSONObject buttonJson = json == null ? null : json.optJSONObject("button");
            if (buttonJson == null) {
                return;
            }
            ButtonInfo button = new ButtonInfo();
            button.text = buttonJson.optString("text");
            button.subtext = buttonJson.optString("subtext");
            button.actionType = buttonJson.optString("actionType");
            button.actionUrl = buttonJson.optString("actionUrl");
            item.button = button;
        }
    }

    public int cardType = 0;
    public int displayType = 0;
    public int itemType = 0;
    public int type = 0;
    public int mediaType = 0;
    public int mType = 0;
    public int position = -1;
    /** How a grid or feed adapter shows the item, and how many columns it spans. */
    public int viewType = 0;
    public int spanSize = 1;
    public int layoutType = 0;
    public int shareState = -1;
    public int commentCount = 0;
    public int upCount = 0;
    public int downCount = 0;
    public int likeCount = 0;
    public int thumbUpCount = 0;
    public int thumbDownCount = 0;
    public int followCount = 0;
    public int subscribeCount = 0;

    public String id;
    public String docId;
    public String docid;
    public String itemId;
    public String itemTitle;
    public String itemCode;
    public String sourceName;
    public String sourceDocId;
    public String fromChannelId;
    public String cardId;
    public String contentId;
    public String commentId;
    public String impId;
    public String impressionId;
    public String meta;
    public String logMeta;
    public String pageId;
    public String ctype;
    public String cType;
    public String contentType;
    public String cardStyle;
    public String newsListType;
    public String topicType;
    public String displayScope;
    public int docType = 0;
    public String category;
    public String statsTag;
    public String statsFrom;
    public String statsPath;
    public String sourceTag;
    public String searchId;
    public String title;
    public String text;
    public String summary;
    public String content;
    public String date;
    public String url;
    public String contentUrl;
    public String linkUrl;
    public String image;
    public String imageUrl;
    public String imgUrl;
    public String coverUrl;
    public String localImagePath;
    public String videoPath;
    public String miniProgramPath;
    public String source;
    public String sourceId;
    public String sourceType;
    /** The source's verified badge (1 blue, 2 orange, 3 red, 4 yellow; 0 none). */
    public int verifiedType = 0;
    public String subSource;
    public String channelId;
    public String channelName;
    public String channelKey;
    public String channelFromId;
    public String fromId;
    public String groupId;
    public String groupFromId;
    public String sourceChannelId;
    public String sourceFromId;
    public String sourceChannelName;
    public String extra;
    public String extraInfo;
    public String transInfo;
    public String tag;
    public String factor;
    public int quality;
    public String sn;
    public String shareSn;
    public String shareTitle;
    public String shareFrom;
    public String shareLink;
    public String userId;
    public String userName;
    public String userToken;
    /** The server's id of this reader's like, kept to send with an unlike. */
    public String likeUid;
    public String deviceId;
    public String clientId;
    public String clientSessionId;
    public String debugInfo;

    public boolean hidden = false;
    public boolean fetched = false;
    public boolean fromPush = false;
    public boolean isLiked = false;
    public boolean isUp = false;
    public boolean isDown = false;
    public boolean thumbUp = false;
    public boolean thumbDown = false;
    public boolean thumbedUp = false;
    public boolean thumbedDown = false;
    public boolean liked = false;
    public boolean read = false;
    public boolean followState = false;
    public boolean subscribeState = false;

    public List<String> tags = new ArrayList<>();
    /** The item's pictures, and the display style a feed row gives it (20 to 23 are videos). */
    public List<String> images = new ArrayList<>();
    public int style = 0;
    public List<VideoItem> children;
    public List<ChannelRecord> streams;
    public AdSpec config;
    public AdItem adInfo;
    public Detail detail;
    public DisplayInfo displayInfo;
    public HeaderInfo headerInfo;
    public ButtonInfo button;
    public SourceInfo sourceInfo;

    /**
     * Reads the fields every card carries. A missing key leaves the field empty; objects that are
     * absent stay null, which the views check before showing a header, footer or action.
     */
    public static void parseCommonFields(NewsItem2 item, JSONObject json) {
        if (item == null || json == null) {
            return;
        }
        item.docId = json.optString("docid", item.docId);
        item.id = json.optString("id", item.id);
        item.itemId = json.optString("itemid", item.itemId);
        item.impId = json.optString("impid", item.impId);
        item.impressionId = item.impId;
        item.meta = json.optString("meta", item.meta);
        item.logMeta = json.optString("logmeta", item.logMeta);
        item.pageId = json.optString("pageid", item.pageId);
        item.ctype = json.optString("ctype", item.ctype);
        item.newsListType = json.optString("newslist_type", item.newsListType);
        item.cType = item.ctype;
        item.contentType = item.ctype;
        item.cardStyle = json.optString("card_style", item.cardStyle);
        item.displayScope = json.optString("display_scope", item.displayScope);
        item.statsTag = json.optString("stats_tag", item.statsTag);
        item.channelId = json.optString("channel_id", item.channelId);
        item.channelFromId = json.optString("channel_fromid", item.channelFromId);
        item.mediaType = json.optInt("mtype", item.mediaType);
        item.mType = item.mediaType;
        item.commentCount = json.optInt("comment_count", item.commentCount);
        item.upCount = json.optInt("up", item.upCount);
        item.downCount = json.optInt("down", item.downCount);
        item.isUp = json.optBoolean("is_up", item.isUp);
        item.isDown = json.optBoolean("is_down", item.isDown);
        JSONArray tagArray = json.optJSONArray("tags");
        if (tagArray != null) {
            item.tags = new ArrayList<>();
            for (int i = 0; i < tagArray.length(); i++) {
                item.tags.add(tagArray.optString(i));
            }
        }
        item.detail = Detail.fromJson(json.optJSONObject("detail"));
        item.displayInfo = DisplayInfo.fromJson(json.optJSONObject("display_info"));
        item.headerInfo = HeaderInfo.fromJson(json.optJSONObject("header_info"));
        JSONObject sourceJson = json.optJSONObject("source_info");
        if (sourceJson != null) {
            item.sourceInfo = new SourceInfo();
            item.sourceInfo.sourceId = sourceJson.optString("sourceId");
        }
    }

    public static void fillBaseFields(NewsItem2 item, JSONObject json) {
        parseCommonFields(item, json);
    }

    public static void fillCommonFields(NewsItem2 item, JSONObject json) {
        parseCommonFields(item, json);
    }

    public static void fillFromJson(Card item, JSONObject json) {
        if (item instanceof NewsItem2) {
            parseCommonFields((NewsItem2) item, json);
        }
    }

    public static void fillBase(NewsItem2 item, JSONObject json) {
        parseCommonFields(item, json);
    }

    /** Jokes are card type 6, as NewsItem.fromJson sets for ctype "joke". */
    public static boolean isJokeType(int type) {
        return type == 6;
    }

    /** A display type is sent only when one was given; -1 means none. */
    public static boolean isValidDtype(int dtype) {
        return dtype >= 0;
    }

    /** Whether the item has what its card needs to be shown. */
    public boolean isDisplayable() {
        return true;
    }

    /** Whether the card can be expanded to show more of its content. */
    public boolean isExpandable() {
        return false;
    }

    /** Whether the item has content of its own to show. */
    public boolean hasContent() {
        return true;
    }

    @Override
    public String getText() {
        return title;
    }

    @Override
    public ToolbarData getData() {
        return null;
    }

    @Override
    public int getType() {
        return type;
    }

    public String getDocId() {
        return docId;
    }

    /** Whether the item has a document id, the id its read state is kept under. */
    public boolean hasReadId() {
        return docId != null && docId.length() > 0;
    }

    public String getReadId() {
        return docId;
    }

    public ContentType getContentType() {
        if (isJokeType(cardType)) {
            return ContentType.Joke;
        }
        return ContentType.News;
    }

    /** Sharing is off for items whose share state the server set to 0. */
    public boolean isShareRestricted() {
        return shareState == 0;
    }

    /**
     * Copies the identity of an audio document into this item, so that a click on it is reported
     * like a click on the document; asAudio marks the report's content type as audio.
     */
    public void fromAudio(ArticleItem audio, boolean asAudio) {
        if (audio == null) {
            return;
        }
        docId = audio.docId;
        itemId = audio.itemId;
        title = audio.title;
        impId = audio.impId;
        logMeta = audio.logMeta;
        meta = audio.meta;
        channelId = audio.channelId;
        if (asAudio) {
            ctype = "audio";
            contentType = "audio";
        }
    }

    /**
     * Takes the other item's identity, what a click on it reports; withState also takes its thumb
     * and count state. A null item leaves this one as it is.
     */
    public void copyFrom(NewsItem2 other, boolean withState) {
        if (other == null) {
            return;
        }
        docId = other.docId;
        title = other.title;
        ctype = other.ctype;
        contentType = other.contentType;
        cardType = other.cardType;
        displayType = other.displayType;
        impId = other.impId;
        logMeta = other.logMeta;
        meta = other.meta;
        channelId = other.channelId;
        channelFromId = other.channelFromId;
        groupId = other.groupId;
        groupFromId = other.groupFromId;
        extraInfo = other.extraInfo;
        if (withState) {
            isUp = other.isUp;
            isDown = other.isDown;
            upCount = other.upCount;
            downCount = other.downCount;
            commentCount = other.commentCount;
        }
    }

    /** Marks an item whose full document has been fetched. */
    public void setFetched(boolean fetched) {
        this.fetched = fetched;
    }
}
