package unnamed;

/**
 * Told of every activity pause and resume by AppLifecycleCallbacks. When the user leaves a
 * screen, the offline report log collected so far is rotated so that it is sent.
 */
public class StatsCollector {

    public void onPause() {
        if (OfflineLogger.enabled) {
            OfflineLogger.flush();
        }
    }

    public void onResume() {
    }
}
