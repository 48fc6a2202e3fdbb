package unnamed;

import android.content.Context;

/**
 * Keeps the background-check intervals that the server's open-app config sends
 * ("check_news_interval", "check_special_news"; -1 when absent) and starts the background news
 * check. NavibarStatsTask starts it only when the news interval is positive.
 */
public class KeepAliveManager {
    private static final String TAG = "KeepAliveManager";
    private static KeepAliveManager instance;

    private int syncAccountInterval = -1;
    private int specialNewsInterval = -1;

    public static synchronized KeepAliveManager getInstance() {
        if (instance == null) {
            instance = new KeepAliveManager();
        }
        return instance;
    }

    public void setSyncIntervals(int checkNewsInterval, int checkSpecialNews) {
        syncAccountInterval = checkNewsInterval;
        specialNewsInterval = checkSpecialNews;
    }

    public int getSyncAccountInterval() {
        return syncAccountInterval;
    }

    /** Schedules the background jobs (YdJobService); source names the caller in the log. */
    public static void start(Context context, String source) {
        FileLogger.logError(TAG, "start from " + source);
        JobServiceHelper.enableJobService(context);
    }
}
