package unnamed;

import org.json.JSONObject;

/**
 * The ad settings that the open-app answer carries (OpenAppLogRequest hands the whole answer to
 * handleConfig). A key that the answer leaves out keeps the value held before.
 */
public class AdConfig {

    private static final AdConfig INSTANCE = new AdConfig();

    /** 1 shortens the app card's countdown for testing. */
    public int debugMode = 0;

    private long fetchTimeoutMs = 2000;
    private long waitingTimeMs = 3000;
    private int reportIntervalSeconds = 1;
    private boolean ptrEnabled = true;
    private boolean floatingEnabled = true;
    private boolean blossomEnabled = true;
    private boolean newStyle = false;
    private int adTestMode = 0;
    private String pushSplashPb = "";
    private String pushSplashBucket = "";
    private long pushSplashSessionTime = 0;
    private long sessionTime = 0;

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public void handleConfig(JSONObject json) {
        if (json == null) {
            return;
        }
        debugMode = json.optInt("ad_debug_mode", debugMode);
        fetchTimeoutMs = json.optLong("ad_fetch_timeout", fetchTimeoutMs);
        waitingTimeMs = json.optLong("ad_waiting_time", waitingTimeMs);
        reportIntervalSeconds = json.optInt("ad_report_interval", reportIntervalSeconds);
        ptrEnabled = json.optBoolean("ptr_enabled", ptrEnabled);
        floatingEnabled = json.optBoolean("floating_enabled", floatingEnabled);
        blossomEnabled = json.optBoolean("blossom_enabled", blossomEnabled);
        newStyle = json.optBoolean("ad_new_style", newStyle);
        pushSplashPb = json.optString("push_splash_pb", pushSplashPb);
        pushSplashBucket = json.optString("push_splash_bucket", pushSplashBucket);
        pushSplashSessionTime = json.optLong("push_splash_session_time", pushSplashSessionTime);
        sessionTime = json.optLong("session_time", sessionTime);
    }

    /** Test page choice; any mode but 0 lays ad cards out in the new style. */
    public void setAdTestMode(int mode) {
        adTestMode = mode;
    }

    public boolean isNewStyle() {
        return adTestMode != 0 || newStyle;
    }

    public long getFetchTimeoutMs() {
        return fetchTimeoutMs;
    }

    public long getWaitingTimeMs() {
        return waitingTimeMs;
    }

    public int getReportIntervalSeconds() {
        return reportIntervalSeconds;
    }

    public boolean isPtrEnabled() {
        return ptrEnabled;
    }

    public boolean isFloatingEnabled() {
        return floatingEnabled;
    }

    public boolean isBlossomEnabled() {
        return blossomEnabled;
    }

    public String getPushSplashPb() {
        return pushSplashPb;
    }

    public String getPushSplashBucket() {
        return pushSplashBucket;
    }

    public long getPushSplashSessionTime() {
        return pushSplashSessionTime;
    }

    public long getSessionTime() {
        return sessionTime;
    }
}
