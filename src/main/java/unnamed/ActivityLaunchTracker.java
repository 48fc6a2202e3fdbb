/*
 * Records, per tag, the elapsed-realtime moment of the create event and logs, for focus, resume,
 * API parse finish, news draw start and news draw finish, how many milliseconds have passed since
 * then. Each event name is logged at most once per tag, tracked in a per-tag list of names, until
 * clear drops both the start time and that list. An event that arrives before create for its tag
 * logs "not create" instead of a duration. All state is static, so every caller shares it.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityLaunchTracker {
    /**
     * Start time in elapsed-realtime milliseconds per tag, written only on the first create for
     * that tag.
     */
    private static final Map<String, Long> startTimes = new ConcurrentHashMap<>();
    /**
     * Event names already logged per tag, which keeps each event to a single log line.
     */
    private static final Map<String, List<String>> reportedEvents = new ConcurrentHashMap<>();

    public static void onActivityCreate(String tag) {
        if (markEventOnce(tag, "activityCreate")) {
            // elapsedRealtime counts from boot and includes deep sleep, so later differences are
            // not affected by wall-clock changes.
            long curtime = SystemClock.elapsedRealtime();
            startTimes.put(tag, curtime);
            LogHelper.logError("ActivityLaunchTag", "activityCreate.tag = " + tag + ", time = " + curtime);
        }
    }

    public static void onActivityFocus(String tag) {
        if (markEventOnce(tag, "activityFocus")) {
            long curtime = SystemClock.elapsedRealtime();
            Long startTime = startTimes.get(tag);
            if (startTime != null) {
                // Example: create at 1000 and focus at 1450 logs "time = 450 ms".
                LogHelper.logError("ActivityLaunchTag", "activityFocus,tag = " + tag + ", time = " + (curtime - startTime.longValue()) + " ms");
            } else {
                LogHelper.logError("ActivityLaunchTag", "activityFocus.tag = " + tag + ", not create.");
            }
        }
    }

    public static void onActivityResume(String tag) {
        if (markEventOnce(tag, "activityResume")) {
            long curtime = SystemClock.elapsedRealtime();
            Long startTime = startTimes.get(tag);
            if (startTime != null) {
                LogHelper.logError("ActivityLaunchTag", "activityResume,tag = " + tag + ", time = " + (curtime - startTime.longValue()) + " ms");
            } else {
                LogHelper.logError("ActivityLaunchTag", "activityResume.tag = " + tag + ", not create.");
            }
        }
    }

    public static void onApiParseFinish(String tag) {
        if (markEventOnce(tag, "apiParseFinish")) {
            long curtime = SystemClock.elapsedRealtime();
            Long startTime = startTimes.get(tag);
            if (startTime != null) {
                LogHelper.logError("ActivityLaunchTag", "apiParseFinish,tag = " + tag + ", time = " + (curtime - startTime.longValue()) + " ms");
            } else {
                LogHelper.logError("ActivityLaunchTag", "apiParseFinish.tag = " + tag + ", not create.");
            }
        }
    }

    public static void onNewsDrawStart(String tag) {
        if (markEventOnce(tag, "newsDrawStart")) {
            long curtime = SystemClock.elapsedRealtime();
            Long startTime = startTimes.get(tag);
            if (startTime != null) {
                LogHelper.logError("ActivityLaunchTag", "newsDrawStart,tag = " + tag + ", time = " + (curtime - startTime.longValue()) + " ms");
            } else {
                LogHelper.logError("ActivityLaunchTag", "newsDrawStart.tag = " + tag + ", not create.");
            }
        }
    }

    public static void onNewsDrawFinish(String tag) {
        if (markEventOnce(tag, "newsDrawFinish")) {
            long curtime = SystemClock.elapsedRealtime();
            Long startTime = startTimes.get(tag);
            if (startTime != null) {
                LogHelper.logError("ActivityLaunchTag", "newsDrawFinish,tag = " + tag + ", time = " + (curtime - startTime.longValue()) + " ms");
            } else {
                LogHelper.logError("ActivityLaunchTag", "newsDrawFinish.tag = " + tag + ", not create.");
            }
        }
    }

    /**
     * After this, the next create and later events for the tag are logged again as if new.
     */
    public static void clear(String tag) {
        startTimes.remove(tag);
        reportedEvents.remove(tag);
    }

    /**
     * Returns true and records the name the first time an event arrives for the tag, and false
     * afterwards. The list is created lazily when the tag has none.
     */
    private static boolean markEventOnce(String tag, String eventName) {
        // A null tag makes this ConcurrentHashMap lookup throw NullPointerException.
        List<String> events = reportedEvents.get(tag);
        if (events == null) {
            events = new ArrayList<>();
        }
        if (!events.contains(eventName)) {
            events.add(eventName);
            // Needed on the first event for a tag, because the new list is not yet in the map; for
            // later events it stores the same list again.
            reportedEvents.put(tag, events);
            return true;
        }
        return false;
    }
}
