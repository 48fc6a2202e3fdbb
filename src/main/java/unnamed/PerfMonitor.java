package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long named steps take and logs it, only while enabled is set.
 */
public class PerfMonitor {
    public static boolean enabled = false;
    private static final Map<String, Long> starts = new HashMap<String, Long>();

    public static void start(String key) {
        if (enabled) {
            starts.put(key, System.currentTimeMillis());
        }
    }

    public static void start(String tag, String message) {
        start(tag);
        if (enabled) {
            LogHelper.logError(tag, message);
        }
    }

    public static void stop(String key) {
        Long start = starts.remove(key);
        if (enabled && start != null) {
            LogHelper.logError(key, "took " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    /**
     * Logs the messages with the time since start(tag), when that is at least minMs.
     */
    public static void mark(String tag, int minMs, String[] messages) {
        Long start = starts.get(tag);
        if (!enabled || start == null) {
            return;
        }
        long spent = System.currentTimeMillis() - start;
        if (spent >= minMs) {
            for (String message : messages) {
                LogHelper.logError(tag, spent + " ms: " + message);
            }
        }
    }
}
