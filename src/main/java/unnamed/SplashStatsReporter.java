/*
 * Singleton splash-screen reporter that turns SplashReporter callbacks into two channels:
 * EventReporter events with ContentValues payloads, and AnalyticsHelper events on the application
 * context. Several methods map an integer status to a string parameter through a switch, where the
 * default branch covers every unlisted code. Some callbacks send to both channels, others to only
 * one.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.HashMap;

public class SplashStatsReporter implements SplashReporter {

    private static volatile SplashStatsReporter instance;

    private SplashStatsReporter() {
    }

    public static SplashStatsReporter getInstance() {
        if (instance == null) {
            //获取当前锁对象
            synchronized (SplashStatsReporter.class) {
                if (instance == null) {
                    instance = new SplashStatsReporter();
                }
            }
        }
        return instance;
    }

    @Override
    public void reportSplashInfo(String adId, String topicId, int template) {
        ContentValues values = new ContentValues();
        values.put("aid", adId);
        values.put("tid", topicId);
        // The template is stored as an Integer, while the two ids stay strings.
        values.put("template", template);
        EventReporter.reportEvent(3010, values);
    }

    @Override
    public void onStart() {
        HashMap<String, String> param = new HashMap<>();
        // The parameters are fixed, so every call sends the same splash_fail payload.
        param.put("sessionType", "no_config");
        AnalyticsHelper.trackEventMap(HipuApplication.getInstanceApplication().getApplicationContext(), "splash_fail", param);
    }

    @Override
    public void onFinish() {
        // The cast selects the ContentValues overload for the null payload.
        EventReporter.reportEvent(3015, (ContentValues) null);
        //统计用户跳过广告（可统计跳过广告比例）人数
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication().getApplicationContext(), "adSkipAd");
    }

    @Override
    public void reportEvent(int event, String aId) {
        ContentValues values = new ContentValues();
        // Codes 100 to 103 set the type to unknown, link, panorama or channel; any other code,
        // such as 104, sends event 3020 with no type at all.
        switch (event) {
            case 100:
                values.put("type", "unknown");
                break;
            case 101:
                values.put("type", "link");
                break;
            case 102:
                values.put("type", "panorama");
                break;
            case 103:
                values.put("type", "channel");
                break;
            default:
                break;
        }
        // A null or empty aId is left out of the payload rather than sent as an empty value.
        if (!TextUtils.isEmpty(aId)) {
            values.put("aid", aId);
        }
        EventReporter.reportEvent(3020, values);
        //统计在启动页上广告媒体发生跳转、跳开链接的事件行为次数传送统计事件行为，不区分具体广告内容
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication().getApplicationContext(), "clickSplashScreen");
    }

    @Override
    public void reportCheckResult(int result) {
        // Codes 0 to 7 each map to a named analytics event. Codes 2 and 3 share CatchExpiredAd and
        // differ only in expiredType, endTime versus startTime. Any other value, negatives
        // included, falls to CatchEmptyResult.
        switch (result) {
            case 0:
                AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication().getApplicationContext(), "CatchNullConfig");
                break;
            case 1:
                AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication().getApplicationContext(), "CatchEmptyUrl");
                break;
            case 2:
                HashMap<String, String> param = new HashMap<>();
                param.put("expiredType", "endTime");
                AnalyticsHelper.trackEventMap(HipuApplication.getInstanceApplication().getApplicationContext(), "CatchExpiredAd", param);
                break;
            case 3:
                HashMap<String, String> param2 = new HashMap<>();
                param2.put("expiredType", "startTime");
                AnalyticsHelper.trackEventMap(HipuApplication.getInstanceApplication().getApplicationContext(), "CatchExpiredAd", param2);
                break;
            case 4:
                AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication().getApplicationContext(), "CatchInvalidScreenType");
                break;
            case 5:
                AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication().getApplicationContext(), "SplashProbabilityAllZero");
                break;
            case 6:
                AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication().getApplicationContext(), "SplashGetInvalidResult");
                break;
            case 7:
                AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication().getApplicationContext(), "SplashTimeOrImageInvalid");
                break;
            default://啥都不是~~未知
                AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication().getApplicationContext(), "CatchEmptyResult");
                break;
        }

    }

    @Override
    public void reportShowState(long aId, long startTime, long endTime, long printTime, boolean isTimeValid, long currentTime, long fetchTime, long saveTime, long cost, long copyCost, long prepare
    ) {
        // The keys do not follow the parameter names: currentTime is sent as timeDiff, saveTime as
        // waitingTimeConfig, cost as fetchTime and copyCost as imageDownload. Keep this mapping
        // when changing either side.
        ContentValues values = new ContentValues();
        values.put("aid", String.valueOf(aId));
        values.put("stime", String.valueOf(startTime));
        values.put("etime", String.valueOf(endTime));
        values.put("ptime", String.valueOf(printTime));
        values.put("timeCond", String.valueOf(isTimeValid));
        values.put("timeDiff", String.valueOf(currentTime));
        values.put("fetchTimeConfig", String.valueOf(fetchTime));
        values.put("waitingTimeConfig", String.valueOf(saveTime));
        values.put("fetchTime", String.valueOf(cost));
        values.put("imageDownload", String.valueOf(copyCost));
        // prepare is the only value not converted to a string; it goes in as a Long.
        values.put("prepareTime", prepare);
        EventReporter.reportEvent(3012, values);
        // Each call also counts one splashScreenEvent with source launchScreenHelper, whatever
        // values were sent.
        AnalyticsHelper.trackEventWithSource(HipuApplication.getInstanceApplication().getApplicationContext(), "splashScreenEvent", "launchScreenHelper");
    }

    @Override
    public void reportTiming(int status, long time) {
        HashMap<String, String> param = new HashMap<>();
        // Status 200 maps to timeout and 201 to failure; every other status, not just one specific
        // code, is reported as image_download_success.
        switch (status) {
            case 200:
                param.put("image_status", "image_download_timeout");
                break;
            case 201:
                param.put("image_status", "image_download_fail");
                break;
            default:
                param.put("image_status", "image_download_success");
                break;
        }

        // This analytics event is sent for every status, before the duration check.
        AnalyticsHelper.trackEventMap(HipuApplication.getInstanceApplication().getApplicationContext(), "splash_image_download", param);
        // Event 3022 is sent only for positive times, so a time of 0 or less leaves only the
        // analytics event.
        if (time > 0) {
            ContentValues values = new ContentValues();
            values.put("duration", String.valueOf(time));
            //开屏图下载时长
            EventReporter.reportEvent(3022, values);
        }
    }

    @Override
    public void reportApiResult(int result) {
        HashMap<String, String> param = new HashMap<>();
        // Only 301 counts as success; every other result, such as 300 or 500, is reported as
        // api_fail.
        switch (result) {
            case 301:
                param.put("api_status", "api_success");
                break;
            default:
                param.put("api_status", "api_fail");
                break;
        }
        AnalyticsHelper.trackEventMap(HipuApplication.getInstanceApplication().getApplicationContext(), "splash_api", param);
    }

    @Override
    public void reportFetchResult(int result) {
        HashMap<String, String> param = new HashMap<>();
        // Codes 400 to 402 each get their own config_status; any other result becomes
        // image_show_local.
        switch (result) {
            case 400:
                param.put("config_status", "image_download");
                break;
            case 401:
                param.put("config_status", "image_in_cache");
                break;
            case 402:
                param.put("config_status", "no_config_show_local");
                break;
            default:
                param.put("config_status", "image_show_local");
                break;
        }

        AnalyticsHelper.trackEventMap(HipuApplication.getInstanceApplication().getApplicationContext(), "splash_config", param);
    }
}
