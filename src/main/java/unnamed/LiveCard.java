package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A live video card: the live's title, how its page opens (actionType) and whether its video
 * starts by itself there.
 */
public class LiveCard extends ArticleItem {
    /** Whether the up-slide panel shows on the content page. */
    public boolean isUpShow;
    /** Length of the video, in the unit the player reports positions in. */
    public long duration;
    /** Set when the card was opened from a push; its fields go into the read-time report. */
    public CardHolder pushInfo;
    /** Where playback was started from; empty reports as "videoplayer". */
    public String playSource;
    public String videoType;
    /** Feedback id of a Kuaishou video, sent back when it is played. */
    public String kuaishouExtra;

    /**
     * Fills the article fields and the live card's duration; subclasses such as WemediaVideo read
     * their own fields afterwards.
     */
    public static void fillFromJson(JSONObject json, LiveCard card) {
        ArticleItem.fillFromJson(card, json);
        card.duration = json.optLong("duration", 0L);
    }

    /** A card carrying a Kuaishou feedback id came from Kuaishou. */
    public boolean isKuaishou() {
        return !TextUtils.isEmpty(kuaishouExtra);
    }

    public String liveTitle;
    /** The channel the live belongs to, which its card can book; null when it has none. */
    public Channel channelInfo;
    public boolean isAutoPlay;
    public int actionType = 1;

    public int getActionType() {
        return actionType;
    }
}
