package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Logs how long each step of an ad flow took: mark logs the time since the tag's last start. */
public class AdPerfMonitor {
    private static final Map<String, Long> starts = new HashMap<>();

    public static synchronized void start(String tag) {
        starts.put(tag, System.currentTimeMillis());
    }

    public static synchronized void mark(String tag, String step) {
        Long start = starts.get(tag);
        if (start != null) {
            Logger.logDebug("AdPerfMonitor", tag + " " + step + " : " + (System.currentTimeMillis() - start) + "ms");
        }
    }
}
