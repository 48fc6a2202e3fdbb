package unnamed;

import android.content.ContentValues;
import android.content.Context;

import java.util.HashSet;

// Counts the images that are seen for the first time.  The count is reported and reset on flush.
public class PictureLogger {
    private static volatile PictureLogger instance;
    private HashSet<String> seenKeys = new HashSet<String>(100);
    private int count = 0;

    public static PictureLogger getInstance() {
        if (instance == null) {
            synchronized (PictureLogger.class) {
                if (instance == null) {
                    instance = new PictureLogger();
                }
            }
        }

        return instance;
    }

    // true if this image is seen for the first time.
    public boolean markReported(String key) {
        boolean notSeen = this.seenKeys.add(key);
        // only update log count here.
        if (notSeen) {
            this.count++;
        }
        return notSeen;
    }

    public void flushCount(Context context) {
        if (this.count > 0) {
            try {
                // log count.
                ContentValues values = new ContentValues();
                values.put("count", String.valueOf(this.count));
                EventReporter.report(3024, values);
                LogHelper.logVerbose("PictureLog", "count=" + count);

                // reset count.
                this.count = 0;
            } catch (Exception e) {
                // ignore.
            }
        }
    }
}
