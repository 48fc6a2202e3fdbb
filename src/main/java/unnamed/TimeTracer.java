package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Named time traces, such as the app's launch: start marks a trace's clock, and each split logs
 * the labels with the milliseconds since the trace's last start.
 */
public class TimeTracer {
    private static final String TAG = "TimeTracer";
    private static final Map<String, Long> starts = new HashMap<>();

    public static synchronized void start(String trace) {
        starts.put(trace, SystemClock.elapsedRealtime());
    }

    /** A split of a trace that was never started is not logged. */
    public static synchronized void addSplit(String trace, String[] labels) {
        Long start = starts.get(trace);
        if (start == null) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - start;
        for (String label : labels) {
            LogHelper.logInfo(TAG, trace + " " + label + ": " + elapsed + " ms");
        }
    }
}
