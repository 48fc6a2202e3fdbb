/*
 * Forwards app analytics events and page lifecycle calls to MobclickAgent and, for a few calls, to
 * a second tracker reached through ManYunFactory. configure sets the two on/off switches and a
 * fallback Context that most methods substitute when they are given null. setActive is a further
 * switch checked on most sending paths. Event methods build a string map through putIfValid, which
 * drops unusable values and ignored keys, and then hand the map to trackEventMap. All state is
 * static and unsynchronized; until configure runs, both switches are false and neither tracker is
 * called.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AnalyticsHelper {
    /**
     * Gates every MobclickAgent call.
     */
    private static boolean enabled;
    /**
     * Gates every call to the second tracker.
     */
    private static boolean manYunEnabled;
    /**
     * Fallback used wherever a method receives a null context.
     */
    private static Context appContext;
    /**
     * Keys that putIfValid refuses to send. Only maps built through putIfValid are filtered;
     * trackEventPair and maps passed straight to trackEventMap are not.
     */
    private static Set<String> ignoredKeys = new HashSet<>();
    /**
     * Starts true and is switched by setActive, which SendOfflineLogHelper.setSendEnabled calls.
     */
    private static boolean active = true;
    public static int primaryCode = 2;
    public static int secondaryCode = 3;

    static {
        ignoredKeys.add("docId");
        ignoredKeys.add("itemid");
        ignoredKeys.add("impid");
        ignoredKeys.add("logmeta");
        ignoredKeys.add("groupId");
        ignoredKeys.add("groupFromId");
        ignoredKeys.add("from_id");
        ignoredKeys.add("interestId");
        ignoredKeys.add("circle_id");
        ignoredKeys.add("chnId");
        ignoredKeys.add("channel");
        ignoredKeys.add("url");
        ignoredKeys.add("PID");
        ignoredKeys.add("url");
        ignoredKeys.add("query");
        ignoredKeys.add("srcChnId");
        ignoredKeys.add("srcChnName");
        ignoredKeys.add("id");
        ignoredKeys.add("PT");
        ignoredKeys.add("rtype");
        ignoredKeys.add("rstype");
    }

    public static void configure(boolean umengEnabled, boolean manYunEnabled, Context context) {
        enabled = umengEnabled;
        AnalyticsHelper.manYunEnabled = manYunEnabled;
        appContext = context;
    }

    public static void setActive(boolean yes) {
        active = yes;
    }

    public static void initManYun(Application application) {
        // Returns at once unless the second tracker was enabled in configure. start and the crash
        // and auto-track switches run whether or not init reported success; only the log message
        // differs.
        if (!manYunEnabled) {
            return;
        }
        ManYunSession manYunSession = ManYunFactory.getInstance();
        boolean isInited = manYunSession.getCore().init(application, application.getApplicationContext());
        if (isInited) {
            LogHelper.logError("ManYunOSDemo", "Man Init success.");
        } else {
            LogHelper.logInfo("ManYunOSDemo", "Man Init failed.");
        }

        manYunSession.getCore().start();
        manYunSession.getCore().enableCrashReport();
        manYunSession.getCore().enableAutoTrack();
    }


    public static void onPageResume(Context context, int pageId) {
        if (context == null)
            context = appContext;
        if (enabled) {
            if (!active) {
                return;
            }
            MobclickAgent.onResume(context);
        }
        if (manYunEnabled) {
            ManYunSession manYunSession = ManYunFactory.getInstance();
            // The second tracker accepts only an Activity, so a non-Activity context, including
            // the application context used as the fallback, is skipped.
            if (context instanceof Activity) {
                manYunSession.getPageTracker().onResume((Activity)context);
            }
        }

    }

    public static void onPagePause(Context context, int pageId) {
        // Here active is checked before either tracker, so an inactive helper sends nothing to
        // either one.
        if (!active) {
            return;
        }
        if (context == null)
            context = appContext;
        if (enabled) {
            MobclickAgent.onPause(context);
        }
        if (manYunEnabled) {
            ManYunSession manYunSession = ManYunFactory.getInstance();
            if (context instanceof Activity) {
                manYunSession.getPageTracker().onPause((Activity)context);
            }
        }
    }

    /**
     * Unlike the page methods, this one has no fallback; the context is passed on exactly as
     * given.
     */
    public static void onActivityResume(Context context) {
        if (!active) {
            return;
        }
        if (enabled) {
            MobclickAgent.onResume(context);
        }
        if (manYunEnabled) {
            ManYunSession manYunSession = ManYunFactory.getInstance();
            if (context instanceof Activity) {
                manYunSession.getPageTracker().onResume((Activity)context);
            }
        }
    }

    public static void onActivityPause(Context context) {
        if (!active) {
            return;
        }
        if (enabled) {
            MobclickAgent.onPause(context);

        }
        if (manYunEnabled) {
            ManYunSession manYunSession = ManYunFactory.getInstance();
            if (context instanceof Activity) {
                manYunSession.getPageTracker().onPause((Activity)context);
            }
        }
    }

    public static void trackEvent(Context context, String tag) {
        if (!active) {
            return;
        }
        if (context == null) {
            context = appContext;
        }
        if (enabled)
            MobclickAgent.onEvent(context, tag);
    }

    public static void trackEventValue(Context context, String tag, int value) {
        if (!active) {
            return;
        }
        if (context == null) {
            context = appContext;
        }
        // No parameter map is sent, only the tag and the int value.
        if (enabled)
            MobclickAgent.onEventValue(context, tag, null, value);
    }

    public static void trackNewsListItemError(Context context, int cardType) {
        if (context == null) {
            context = appContext;
        }

        // The card type is sent as text, so 12 becomes cardType=12. active is checked later,
        // inside trackEventPair.
        if (enabled) {
            trackEventPair(context, "newsListItemError", "cardType", String.valueOf(cardType));
        }
    }

    public static void trackContentListItemError(Context context) {
        if (context == null) {
            context = appContext;
        }

        if (enabled) {
            trackEvent(context, "contentListItemError");
        }
    }

    public static void trackThumbUp(final Context ctx) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            // The boolean goes through putIfValid and is sent as the text "true" or "false"; the
            // other thumb methods follow the same pattern.
            putIfValid(maps, "up", true);
            trackEventMap(context, "thumb_up_article", maps);
        }
    }

    public static void trackThumbUpCancel(final Context ctx) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            putIfValid(maps, "up", false);
            trackEventMap(context, "thumb_up_article_cancel", maps);
        }
    }

    public static void trackThumbDown(final Context ctx) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            putIfValid(maps, "down", true);
            trackEventMap(context, "thumb_down_article", maps);
        }
    }

    public static void trackThumbDownCancel(final Context ctx) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            putIfValid(maps, "down", false);
            trackEventMap(context, "thumb_down_article_cancel", maps);
        }
    }

    public static void trackSplashInterest(Context ctx, final String uiType) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            putIfValid(maps, "SplashUiType", uiType);
            trackEventMap(context, "enter_splash_interest", maps);
        }
    }

    public static void trackDeleteNews(final Context ctx, String actionSrc) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            putIfValid(maps, "actionSrc", actionSrc);
            trackEventMap(context, "deleteNews", maps);
        }
    }

    public static void trackLogin(final Context ctx, final String loginType, final String from) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            putIfValid(maps, "from", from);
            putIfValid(maps, "loginType", loginType);
            trackEventMap(context, "login", maps);
        }
    }

    public static void trackLikeNews(final Context ctx, String actionSrc) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            putIfValid(maps, "actionSrc", actionSrc);
            putIfValid(maps, "like", true);
            trackEventMap(context, "likeNews", maps);
        }
    }

    public static void trackUnlikeNews(final Context ctx, String actionSrc) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            putIfValid(maps, "actionSrc", actionSrc);
            putIfValid(maps, "like", false);
            // Uses the same likeNews event id as trackLikeNews; only like=false tells the two
            // apart.
            trackEventMap(context, "likeNews", maps);
        }
    }

    public static void trackShare(final Context ctx, String destination) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            putIfValid(maps, "destination", destination);
            trackEventMap(context, "share", maps);
        }
    }

    public static void trackShareChannel(final Context ctx, String channelType) {
        trackShareChannelEvent(ctx, channelType, true);
    }

    public static void trackShareChannelEvent(final Context ctx, String channelType, boolean logAction) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            // The channel is sent under the key destination, with the event id share_channel.
            putIfValid(maps, "destination", channelType);
            trackEventMap(context, "share_channel", maps);
        }
    }

    public static void trackClickChannel(final Context ctx, String actionSrc) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        // The map is built before the switch checks because both trackers send the same filtered
        // parameters.
        HashMap<String, String> map = new HashMap<String, String>();
        putIfValid(map, "actionSrc", actionSrc);
        if (enabled) {
            trackEventMap(context, "clickChannel", map);
        }
        if (manYunEnabled) {
            // The second tracker receives the event whatever active is set to, since only
            // manYunEnabled is checked here.
            ManYunEvent.EventBuilder eventBuilder = new ManYunEvent.EventBuilder("clickChannel");
            eventBuilder.setParams(map);
            ManYunEvent event = eventBuilder.build();
            ManYunFactory.getInstance().getCore().getEventSender().send(event);
        }
    }

    public static void trackClickDoc(final Context ctx, String actionSrc) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            trackEventWithSource(context, "clickDoc", actionSrc);
        }
        if (manYunEnabled) {
            // For this event the second tracker receives no parameters.
            ManYunEvent event = new ManYunEvent.EventBuilder("clickDoc").build();
            ManYunFactory.getInstance().getCore().getEventSender().send(event);
        }

    }

    public static void trackEventWithSource(final Context ctx, final String eventId, String actionSrc) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            putIfValid(maps, "actionSrc", actionSrc);
            trackEventMap(context, eventId, maps);
        }
    }

    public static void trackContentValues(final String eventId, final ContentValues values) {
        // Uses appContext and a null actionSrc, which putIfValid then drops.
        trackContentValuesEvent(appContext, eventId, null, values);
    }

    public static void trackContentValuesEvent(final Context ctx, final String eventId, String actionSrc, final ContentValues values) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            putIfValid(maps, "actionSrc", actionSrc);

            if (values != null) {
                // Each value is turned into text and filtered. For example, {docId=5, pos=3} sends
                // only pos=3, because docId is in ignoredKeys.
                for (Map.Entry<String, Object> entry : values.valueSet()) {
                    putIfValid(maps, entry.getKey(), entry.getValue());
                }
            }
            trackEventMap(context, eventId, maps);
        }
    }

    /**
     * The checks run in order: a null value or empty key, then empty text, then the literal "null"
     * in any letter case, then ignored keys. For example, key like with value false becomes
     * like=false, while key url is always dropped.
     */
    private static void putIfValid(HashMap<String, String> maps, String key, Object value) {
        /*filter invalid item*/
        if (null == value || TextUtils.isEmpty(key)) {
            return;
        }
        final String valus = String.valueOf(value);
        if (TextUtils.isEmpty(valus) || "null".equalsIgnoreCase(valus) || ignoredKeys.contains(key)) {
            return;
        }
        maps.put(key, valus);
    }

    public static void trackEventMap(Context context, String tag, Map<String, String> maps) {
        if (context == null) {
            context = appContext;
        }
        // The common gate for map events: both enabled and active must hold, so the callers' own
        // enabled checks are repeated here.
        if (enabled && active)
            MobclickAgent.onEvent(context, tag, maps);
    }

    public static void trackEventMapValue(final Context ctx, String tag, HashMap<String, String> maps, int value) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (enabled && active)
            MobclickAgent.onEventValue(context, tag, maps, value);
    }

    public static void trackEventPair(final Context ctx, String tag, String key, String value) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        // The pair is put in as given, without putIfValid, so ignored keys, null keys and null
        // values pass through.
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put(key, value);
        if (enabled && active)
            MobclickAgent.onEvent(context, tag, maps);
    }


    /**
     * There is no fallback here, but trackEventMap replaces a null context with appContext.
     */
    public static void trackAutoVideoPlay(final Context context, String from, String actionSrc) {
        if (enabled) {
            HashMap<String, String> maps = new HashMap<String, String>();
            putIfValid(maps, "from", from);
            putIfValid(maps, "actionSrc", actionSrc);
            trackEventMap(context, "autoVideoPlay", maps);
        }
    }


    public static void trackTvLiveOpen(Context mContext, final PageReportInfo pageInfo) {
        if (mContext == null)
            mContext = appContext;

        if (!enabled)
            return;

        // Sends a bare event through trackEvent, which also checks active.
        trackEvent(mContext, "open_tv_live_plugin");
    }

    public static void trackTvLiveClose(Context mContext, final PageReportInfo pageInfo) {
        if (mContext == null)
            mContext = appContext;

        if (pageInfo == null)
            return;

        if (!enabled)
            return;

        HashMap<String, String> maps = new HashMap<String, String>();
        // runTime is bucketed as milliseconds; for example, 300000 (five minutes) lands in "1m ~
        // 10m". A negative value matches no range check and falls into the last bucket.
        final long duration = pageInfo.runTime;
        if (duration >= 0L && duration < 1 * 60 * 1000L)
            maps.put("duration", "0m ~ 1m");
        else if (duration >= 1 * 60 * 1000L && duration < 10 * 60 * 1000L)
            maps.put("duration", "1m ~ 10m");
        else if (duration >= 10 * 60 * 1000L && duration < 30 * 60 * 1000L)
            maps.put("duration", "10m ~ 30m");
        else if (duration >= 30 * 60 * 1000L && duration < 60 * 60 * 1000L)
            maps.put("duration", "30m ~ 1h");
        else
            maps.put("duration", "1h ~ oo");

        trackEventMap(mContext, "close_tv_live_plugin", maps);
    }

    public static void reportThrowable(Throwable t) {
        // Always uses appContext and is gated only by enabled, not by active.
        if (enabled)
            MobclickAgent.reportError(appContext, t);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    // The names other callers track the same events under.
    public static void reportSplashUiType(Context ctx, String uiType) {
        trackSplashInterest(ctx, uiType);
    }

    public static void trackCategoryEvent(Context ctx, String eventId, String actionSrc) {
        trackEventWithSource(ctx, eventId, actionSrc);
    }
}
