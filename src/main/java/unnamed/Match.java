/*
 * Parses one sports match from JSON and builds its share link. A match is rejected when its status
 * is not 0, 1 or 2, or when any display, team or id field is empty. Only after those checks are
 * the impression, meta, page and document ids read and the live-type label set.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class Match extends NewsItem2 implements Serializable {

    public static int STATUS_UPCOMING = 0;
    public static int STATUS_ONGOING = 1;
    public static int STATUS_FINISHED = 2;

    public static int TYPE_TEXT = 1;
    public static int TYPE_VIDEO = 2;

    private static int STATE_NONE = 0;

    public String typeLabel;
    public String shareUrl;
    public String displayStatus;
    public String displayName;
    public int hostScore;
    public int guestScore;
    public String hostName;
    public String hostLogo;
    public String guestName;
    public String guestLogo;
    public String matchId;
    public String matchDate;
    public String docId;
    public int status = 0;

    /**
     * Appends the platform and match id, plus the date when one is set. Example: base B, id 7 and
     * date D give B?f=android&id=7&date=D, while an empty date gives B?f=android&id=7.
     */
    public void buildShareUrl(String baseUrl) {
        shareUrl = baseUrl + "?f=android&id=" + matchId;
        if (!TextUtils.isEmpty(matchDate)) {
            shareUrl += "&date=";
            shareUrl += matchDate;
        }
    }

    public static Match fromJson(JSONObject json) {
        Match match = new Match();
        match.matchId = json.optString("id");
        match.matchDate = json.optString("date");
        match.status = json.optInt("status");
        if (match.status != STATUS_UPCOMING && match.status != STATUS_ONGOING && match.status != STATUS_FINISHED) {
            return null;
        }
        match.displayStatus = json.optString("display_status");
        match.displayName = json.optString("display_name");
        String tmp = json.optString("host_score");
        // A score that is present but not an integer makes Integer.valueOf throw
        // NumberFormatException out of fromJson; the list cards catch it and drop the match.
        match.hostScore = TextUtils.isEmpty(tmp) ? 0 : Integer.valueOf(tmp);
        tmp = json.optString("guest_score");
        match.guestScore = TextUtils.isEmpty(tmp) ? 0 : Integer.valueOf(tmp);
        match.hostName = json.optString("host_name");
        match.hostLogo = json.optString("host_logo");
        match.guestName = json.optString("guest_name");
        match.guestLogo = json.optString("guest_logo");
        if (TextUtils.isEmpty(match.displayStatus)
                || TextUtils.isEmpty(match.displayName)
                || TextUtils.isEmpty(match.hostName)
                || TextUtils.isEmpty(match.hostLogo)
                || TextUtils.isEmpty(match.guestName)
                || TextUtils.isEmpty(match.guestLogo)
                || TextUtils.isEmpty(match.matchId)) {
            return null;
        }
        match.impId = json.optString("impid");
        match.meta = json.optString("meta");
        match.pageId = json.optString("pageid");
        match.docId = json.optString("docid");

        int liveType = json.optInt("live_type");
        // A live_type of 1 or 2 selects a fixed text label; any other value, including a missing
        // key read as 0, gives an empty label.
        if (liveType == TYPE_TEXT) {
            match.typeLabel = "图文";
        } else if (liveType == TYPE_VIDEO) {
            match.typeLabel = "视频";
        } else {
            match.typeLabel = "";
        }
        return match;
    }
}
