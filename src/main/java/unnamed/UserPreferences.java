/*
 * Stores settings for each account. Each instance reads and writes a BasePreferences store whose
 * name is built from a user id, and getInstance hands out one shared instance that it rebuilds
 * whenever the current account's id differs from the id last used to build one. The methods are
 * typed get/put pairs over fixed keys, plus three stateful features: a daily cap on
 * recommended-article requests, a comma-joined list of read document ids that is drained by
 * popReadDocIds, and a VPN connect counter. initContext must run before the first instance is
 * built.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 用户相关的偏好设置项
 */
public class UserPreferences extends BasePreferences {

    /**
     * Set only by initContext; until then the constructor passes null to BasePreferences.
     */
    private static Context appContext;
    private static UserPreferences mInstance;
    /**
     * Holds the user id of the most recently constructed instance; getInstance compares the
     * current account id against it.
     */
    private static String sPrevUserId = "";

    public UserPreferences(String userId) {
        // Example: user id 42 gives the store name user_42_pref, so each account keeps separate
        // values.
        super("user_" + userId + "_pref", appContext);
        sPrevUserId = userId;
    }

    public static void initContext() {
        appContext = CommonBusinessModule.getInstance().getAppContext();
    }

    public static UserPreferences getInstance() {
        // The id is read from the account on every call, so switching accounts makes the next call
        // build a new instance.
        String userId = String.valueOf(GlobalDataCache.getInstance().getAccount().userId);
        if (null == mInstance || !userId.equals(sPrevUserId)) {
            synchronized (UserPreferences.class) {
                // Checked again inside the lock so that two threads that both saw a mismatch build
                // only one instance between them.
                if ((null == mInstance) || !userId.equals(sPrevUserId)) {
                    mInstance = new UserPreferences(userId);
                }
            }
        }
        return mInstance;
    }

    public void setDefPayPlatform(int payPlatform) {
        putInt("fm_def_pay_platform", payPlatform);
    }

    public int getDefPayPlatform() {
        return getInt("fm_def_pay_platform", 0);
    }

    public void markNovelSync() {
        putBoolean("novel_sync_flag", true);
    }

    public boolean isNovelSyncFlag() {
        return getBoolean("novel_sync_flag", false);
    }

    public void setNovelBookshelf(String bookshelf) {
        putString("novel_bookshelf", bookshelf);
    }

    public String getNovelBookshelf() {
        return getString("novel_bookshelf", "");
    }

    public String getJokePublishToken() {
        return getString("joke_publish_token", "");
    }

    public void setJokePublishToken(String token) {
        putString("joke_publish_token", token);
    }

    public void setSyncLastTimeStamp(Long timeStamp, int type) {
        // Joke content types and all other types keep separate timestamps, both read back with a
        // default of 0.
        if (NewsItem2.isJokeType(type)) {
            putLong("sync_joke_last_time_stamp", timeStamp);
        } else {
            putLong("sync_normal_last_time_stamp", timeStamp);
        }
    }

    public long getSyncLastTimeStamp(int type) {
        if (NewsItem2.isJokeType(type)) {
            return getLong("sync_joke_last_time_stamp", 0);
        }
        return getLong("sync_normal_last_time_stamp", 0);
    }

    public void setEnablePush(boolean clickSelect) {
        putBoolean("enable_push", clickSelect);
    }

    public boolean isEnablePush() {
        return getBoolean("enable_push", true);
    }

    public void setEnablePopup(boolean clickSelect) {
        putBoolean("enable_popup", clickSelect);
    }

    public boolean isEnablePopup() {
        return getBoolean("enable_popup", true);
    }

    public void setYidianhaoGuideSuccess(boolean status) {
        putBoolean("yidianhao_guide_success", status);
    }

    public boolean isYidianhaoGuideSuccess() {
        return getBoolean("yidianhao_guide_success", false);
    }

    public void recordPushClose() {
        putLong("push_close", System.currentTimeMillis());
    }

    public long getPushClose() {
        return getLong("push_close", 0);
    }

    public void setLoginWay(int name) {
        putInt("login_way", name);
    }

    public int getLoginWay() {
        return getInt("login_way", 0);
    }

    public boolean canRequestRecArticle() {
        // The stored day and today are compared by exact equality, so any day after the last
        // recorded one resets the count. First call of a day: it stores today, sets times to 1 and
        // allows. After that, with countRecArticleRequest called after each request, the counts
        // seen are 2, 3, 4 and 5, all allowed, then 6, which is refused; that is five requests a
        // day.
        long requestTimeMills = getLong("rec_article_request_day", 0);
        long startTimeMills = getDayStartMillis();
        if (requestTimeMills != startTimeMills) {
            putLongAsync("rec_article_request_day", startTimeMills);
            putIntAsync("rec_article_request_times", 1);
            // 初始一天
            return true;
        }

        int times = getInt("rec_article_request_times", 1);
        // 一天最多 5 次
        if (times > 5) {
            return false;
        }
        return true;
    }

    public void countRecArticleRequest() {
        // The count goes up by one per call and is capped at 6, one above the limit, so the
        // refusal in canRequestRecArticle holds for the rest of the day without the number
        // growing.
        int times = getInt("rec_article_request_times", 1);
        times++;
        // 最多到 6
        times = Math.min(times, 6);
        putIntAsync("rec_article_request_times", times);
    }

    // 获取今日0点的时间戳
    private long getDayStartMillis() {
        // Uses the default time zone through Calendar. The seconds field is set to 1, so the value
        // is one second after local midnight; it serves only as an equality key for the day.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public void setLastRequestUserActivitiesTimeStamp(long timeStamp) {
        putLong("last_request_user_activities_time_stamp", timeStamp);
    }

    public long getLastRequestUserActivitiesTimeStamp() {
        return getLong("last_request_user_activities_time_stamp", 0);
    }

    public void addReadDocId(String contentType, String docId) {
        // Only news, picture, video, joke and picture_gallery ids are kept, matched
        // case-insensitively, and empty ids are ignored. Ids are not deduplicated: adding a and
        // then b stores a,b.
        if (!TextUtils.isEmpty(docId)
                && ("news".equalsIgnoreCase(contentType) || "picture".equalsIgnoreCase(contentType) ||
                "video".equalsIgnoreCase(contentType) || "joke".equalsIgnoreCase(contentType) ||
                "picture_gallery".equalsIgnoreCase(contentType))) {
            StringBuilder docIds = new StringBuilder(getString("read_doc_id_for_refresh", ""));
            if (TextUtils.isEmpty(docIds)) {
                docIds.append(docId);
            } else {
                docIds.append(",");
                docIds.append(docId);
            }
            putString("read_doc_id_for_refresh", docIds.toString());
        }
    }

    public String popReadDocIds() {
        // Returns the whole comma-joined list and empties it, or returns an empty string when
        // nothing is stored; an empty list is not written again.
        String docIds = getString("read_doc_id_for_refresh", "");
        if (!TextUtils.isEmpty(docIds)) {
            clearReadDocIds();
        }
        return docIds;
    }

    private void clearReadDocIds() {
        putString("read_doc_id_for_refresh", "");
    }

    public void recordRedBadgeShowTime() {
        putLong("red_badge_show_time", System.currentTimeMillis());
    }

    public long getRedBadgeShowTime() {
        return getLong("red_badge_show_time", 0);
    }

    public boolean isResolvePushError() {
        return getBoolean("resolve_push_error", false);
    }

    public int getVpnConnectTimes() {
        return getInt("vpn_connect_times", 0);
    }

    public void incrementVpnConnectTimes() {
        // Reads the stored count and writes count plus one through the async put.
        int times = getVpnConnectTimes();
        putIntAsync("vpn_connect_times", times + 1);
    }

}
