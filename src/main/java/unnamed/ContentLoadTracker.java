package unnamed;

import android.os.SystemClock;

/**
 * Times how long the content page takes to build its rows for one document, and logs it.
 */
public class ContentLoadTracker {
    private static final String TAG = "ContentLoadTracker";
    private static final ContentLoadTracker instance = new ContentLoadTracker();

    private String docId;
    private long startTime;

    public static ContentLoadTracker getInstance() {
        return instance;
    }

    public void start(String docId) {
        this.docId = docId;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void finish() {
        LogHelper.logVerbose(TAG, "content " + docId + " built in " + (SystemClock.elapsedRealtime() - startTime) + "ms");
    }
}
