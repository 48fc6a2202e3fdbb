package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A video document: where it plays, how long it runs, the media that posted it and, for a live
 * video, its stream.
 */
public class VideoCard2 extends ArticleItem {

    public int cardStyle = 0;
    public int duration = 0;
    public int videoWidth = 0;
    public int videoHeight = 0;
    public int width = 0;
    public int height = 0;
    public int mediaVerifiedType = 0;
    /** 1 for a video shown in a scrolling list, 0 for one shown alone. */
    public int listType = 0;
    /** 2 plays the video in the list itself. */
    public int playMode = 0;

    public String name;
    public String shareSource;
    public String key;
    public String videoKey;
    public String videoId;
    public String playUrl;
    public String platform;
    public String intro;
    public String displayName;
    public String avatarUrl;
    public String largeImageUrl;
    public String liveImageUrl;
    public String ownerId;
    public String parentId;
    public String parentDocId;
    public boolean relatedSource;
    public String recommendFlag;
    public String feedbackId;
    public String workId;
    public String channelType;
    public String mediaName;
    public String mediaImageUrl;
    public String mediaChannelId;
    public String mediaFromId;
    public String mediaSummary;
    /** The channel type a tap on the media opens; wemedia channels are "media". */
    public String mediaType = "media";
    public String extraData;

    public boolean isLive = false;
    public boolean autoPlay = false;
    public boolean inCard = false;
    public boolean fromDocumentList = false;

    public List<String> tagValues = new ArrayList<>();
    public ItemInfo itemInfo;

    /** A partner video's entry: its picture, title, duration (scoreText) and where it opens. */
    public static class ItemInfo implements java.io.Serializable {
        public String title;
        public String imageUrl;
        public String scoreText;
        public String webUrl;
        public String appUrl;
    }

    /** Card type 39: the news list shows a video by its display type (21 large, 22 small, 23 flow, ...). */
    public VideoCard2() {
        this.cardType = 39;
    }

    public static VideoCard2 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        VideoCard2 card = new VideoCard2();
        fillArticleFields(card, json);
        card.cardType = json.optInt("card_type", card.cardType);
        card.cardStyle = json.optInt("card_style", 0);
        card.duration = json.optInt("duration", 0);
        card.videoWidth = json.optInt("video_width", 0);
        card.videoHeight = json.optInt("video_height", 0);
        card.playMode = json.optInt("play_mode", 0);
        card.videoId = json.optString("video_id");
        card.videoKey = json.optString("video_key");
        card.key = card.videoKey;
        card.playUrl = json.optString("video_url");
        // the players take a video's URL from id (CardFactory)
        card.id = TextUtils.isEmpty(card.id) ? card.playUrl : card.id;
        card.platform = json.optString("platform");
        card.intro = json.optString("intro");
        card.ownerId = json.optString("owner_id");
        card.isLive = json.optBoolean("is_live", false);
        card.largeImageUrl = json.optString("large_image");
        card.liveImageUrl = json.optString("live_image");
        card.extraData = json.optString("extra");
        JSONObject media = json.optJSONObject("wemedia_info");
        if (media != null) {
            card.mediaName = media.optString("name");
            card.mediaImageUrl = media.optString("image");
            card.mediaChannelId = media.optString("channel_id");
            card.mediaFromId = media.optString("fromId");
            card.mediaSummary = media.optString("summary");
            card.mediaVerifiedType = media.optInt("plus_v", 0);
        }
        JSONArray tagArray = json.optJSONArray("tag_values");
        if (tagArray != null) {
            for (int i = 0; i < tagArray.length(); i++) {
                card.tagValues.add(tagArray.optString(i));
            }
        }
        return card;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isLiveVideo() {
        return isLive;
    }

    public boolean isScroll() {
        return listType == 1;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getPlayMode() {
        return playMode;
    }

    public boolean hasExtra() {
        return !TextUtils.isEmpty(extraData);
    }

    public boolean hasNoThumbnail() {
        return TextUtils.isEmpty(imageUrl);
    }

    /** A video posted from another app, which opens there. */
    public boolean isAppCard() {
        return !TextUtils.isEmpty(workId);
    }

    public boolean isPlayable() {
        return !TextUtils.isEmpty(playUrl) || isLive;
    }

    public boolean isVideoPlayable() {
        return isPlayable();
    }
}
