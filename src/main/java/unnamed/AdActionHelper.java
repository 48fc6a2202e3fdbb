package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * What the app does when an ad is shown, clicked, played, shared or downloaded: it reports the
 * event to the ad's report server (AdHandlerFactory picks the request for the ad's source), calls
 * the ad's own monitor URLs, and downloads or opens the advertised app.
 */
public class AdActionHelper {

    /** The device's address as the ad server last saw it, sent with each report. */
    public static String ip;
    public static String userIp;
    public static String clientIp;
    /** Ad cards are shown and reported. */
    public static boolean enabled = true;
    /** Each report's body is also written to the log. */
    public static boolean debugEnabled = false;

    /** Builds and sends one report of event for the ad. */
    private static AdReportRequest send(AdItem ad, String event, String eventId) {
        AdReportRequest request = AdHandlerFactory.create(null, ad);
        request.addEventParams(ad, event, eventId);
        request.dispatch();
        return request;
    }

    /** Calls each of the ad's own monitor or tracking URLs once. */
    private static void callUrls(String[] urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                new ExposeAdHandler(url, null).dispatch();
            }
        }
    }

    private static String newEventId() {
        return UUID.randomUUID().toString();
    }

    public static void reportShow(AdItem ad) {
        send(ad, "view", newEventId());
        callUrls(ad.viewMonitorUrls);
        callUrls(ad.viewTrackingUrls);
    }

    public static void reportAdView(AdItem ad) {
        reportShow(ad);
    }

    public static void report(AdItem ad) {
        reportShow(ad);
    }

    /** An event such as "close"; withMonitors also calls the ad's click monitors. */
    public static void report(AdItem ad, String event, boolean withMonitors) {
        send(ad, event, newEventId());
        if (withMonitors) {
            callUrls(ad.clickMonitorUrls);
        }
    }

    /** The ad's video started playing. */
    public static void report(AdItem ad, String eventId) {
        reportVideoPlay(ad, eventId);
    }

    public static void report(AdItem ad, boolean withMonitors, String eventId) {
        reportClick(ad, withMonitors, eventId);
    }

    public static void report(AdItem ad, boolean withMonitors, String eventId, boolean fromProfile) {
        reportClick(ad, withMonitors, eventId);
    }

    public static void report(AdItem ad, String area, String url, String eventId) {
        reportClick(ad, area, url, eventId);
    }

    /** The user gave a reason for not wanting the ad: its id and its text. */
    public static void reportFeedback(AdItem ad, String reasonId, String reason) {
        AdReportRequest request = AdHandlerFactory.create(null, ad);
        request.reportDislike(ad, newEventId(), reasonId, reason);
        request.dispatch();
    }

    /** The ad's landing page is opening; cid ties this report to the page's own. */
    public static void report(AdItem ad, long cid, String url) {
        AdReportRequest request = AdHandlerFactory.create(null, ad);
        request.reportLandingPage(ad, cid, TextUtils.isEmpty(url) ? "" : url, newEventId());
        request.dispatch();
    }

    public static void reportPageLoaded(AdItem ad, long cid, String url) {
        report(ad, cid, url);
    }

    /** The ad was shared; shareSource names where to. */
    public static void record(AdItem ad, long cid, String url, int shareSource) {
        AdReportRequest request = AdHandlerFactory.create(null, ad);
        request.reportShare(ad, cid, TextUtils.isEmpty(url) ? "" : url, newEventId(), shareSource);
        request.dispatch();
    }

    public static void reportClick(AdItem ad, boolean withMonitors, String eventId) {
        send(ad, "click", TextUtils.isEmpty(eventId) ? newEventId() : eventId);
        if (withMonitors) {
            callUrls(ad.clickMonitorUrls);
            callUrls(ad.clickTrackingUrls);
        }
    }

    /** A click on one area of the ad; a given url is reported as the one it leads to. */
    public static void reportClick(AdItem ad, String area, String url, String eventId) {
        AdReportRequest request = AdHandlerFactory.create(null, ad);
        request.addEventParams(ad, "click", TextUtils.isEmpty(eventId) ? newEventId() : eventId);
        if (!TextUtils.isEmpty(area)) {
            request.putParam("area", area);
        }
        if (!TextUtils.isEmpty(url)) {
            request.putParam("url", url);
        }
        request.dispatch();
        callUrls(ad.clickMonitorUrls);
        callUrls(ad.clickTrackingUrls);
    }

    public static void reportClickWithExtras(AdItem ad, boolean withMonitors, String eventId, HashMap<String, String> extras) {
        AdReportRequest request = AdHandlerFactory.create(null, ad);
        request.addEventParams(ad, "click", TextUtils.isEmpty(eventId) ? newEventId() : eventId);
        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                request.putParam(extra.getKey(), extra.getValue());
            }
        }
        request.dispatch();
        if (withMonitors) {
            callUrls(ad.clickMonitorUrls);
        }
    }

    public static void reportSkip(AdItem ad) {
        send(ad, "skip", newEventId());
    }

    public static void reportPanoramaClick(AdItem ad, String eventId) {
        send(ad, "click", eventId);
        callUrls(ad.clickMonitorUrls);
    }

    /** A video event; the quartile events also call the ad's tracking URLs for them. */
    public static void reportEvent(AdItem ad, String event, boolean withMonitors) {
        send(ad, event, newEventId());
        if (!withMonitors) {
            return;
        }
        if ("video_start".equals(event)) {
            callUrls(ad.startTrackingUrls);
        } else if ("first_quartile".equals(event)) {
            callUrls(ad.firstQuartileTrackingUrls);
        } else if ("midpoint".equals(event)) {
            callUrls(ad.midpointTrackingUrls);
        } else if ("third_quartile".equals(event)) {
            callUrls(ad.thirdQuartileTrackingUrls);
        } else if ("video_finish".equals(event) || "video_end".equals(event)) {
            callUrls(ad.finishTrackingUrls);
        }
    }

    public static void trackEvent(AdItem ad, String event, boolean withMonitors) {
        reportEvent(ad, event, withMonitors);
    }

    public static void trackAdEvent(AdItem ad, String eventId) {
        send(ad, "video_click", eventId);
    }

    public static void reportVideoClick(AdItem ad, boolean withMonitors, String eventId) {
        send(ad, "video_click", eventId);
        if (withMonitors) {
            callUrls(ad.clickMonitorUrls);
        }
    }

    public static void reportVideoPlay(AdItem ad, String eventId) {
        send(ad, "video_start", eventId);
        callUrls(ad.startTrackingUrls);
    }

    /** Inline playback of the ad's video started at startTime. */
    public static void reportVideoStart(AdItem ad, long startTime, String extraInfo) {
        AdReportRequest request = AdHandlerFactory.create(null, ad);
        request.addEventParams(ad, "video_start", newEventId());
        request.putParam("start_time", String.valueOf(startTime));
        if (!TextUtils.isEmpty(extraInfo)) {
            request.putParam("extra_info", extraInfo);
        }
        request.dispatch();
        callUrls(ad.startTrackingUrls);
    }

    /** The advertised app was opened from the ad. */
    public static void markOpened(AdItem ad, boolean success, String eventId) {
        send(ad, success ? "app_launch_success" : "app_launch_fail", TextUtils.isEmpty(eventId) ? newEventId() : eventId);
    }

    /** Apps that the ads downloaded and that are now installed are reported once. */
    public static void checkAppInstallation() {
        Context context = AppConfig.getInstance().getAppContext();
        for (AdItem ad : AdCardDbOps.queryDownloadSuccessCards()) {
            if (isInstalled(ad, context)) {
                send(ad, "app_install_success", newEventId());
                AdCardDbOps.updateCardState(ad, "app_install_success", ad.getDownloadId(), true);
            }
        }
    }

    public static boolean isInstalled(AdItem ad, Context context) {
        return ad != null && isInstalled(ad.getPackageName(), context);
    }

    public static boolean isInstalled(String packageName, Context context) {
        if (TextUtils.isEmpty(packageName) || context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The ad's app is fetched through an app store rather than downloaded directly. */
    public static boolean isAppStoreItem(AdItem ad) {
        int store = ad.appStoreOverride == -1 ? ad.getDefaultAppStore() : ad.appStoreOverride;
        return store > 0;
    }

    /** The name a downloaded file takes from its URL: the last path segment without extension. */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            return String.valueOf(Math.abs(url.hashCode()));
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String buildFileName(String url) {
        return getFileName(url);
    }

    public static void downloadApk(Context context, AdItem ad, String title, String fileName, boolean notify, int from) {
        startApkDownload(context, ad, title, fileName, notify, from);
    }

    /** Downloads the ad's app into the downloads folder and reports the start. */
    public static void startApkDownload(Context context, AdItem ad, String title, String fileName, boolean notify, int from) {
        String url = TextUtils.isEmpty(ad.downloadUrl) ? ad.url : ad.downloadUrl;
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        if (notify) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        ad.setDownloadId(manager.enqueue(request));
        if (ad.getAdId() > 0) {
            AdReportRequest report = AdHandlerFactory.create(null, ad);
            report.reportAppStartDownload(ad, from, newEventId());
            report.dispatch();
        }
    }

    /** Opens a download link that is not an APK in the browser. */
    public static void openDownloadUrl(Context context, AdItem ad, boolean report, boolean newTask, int from) {
        String url = TextUtils.isEmpty(ad.downloadUrl) ? ad.url : ad.downloadUrl;
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (report) {
            reportClick(ad, false, newEventId());
        }
    }
}
