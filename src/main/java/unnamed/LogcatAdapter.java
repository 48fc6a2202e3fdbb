package unnamed;

import android.util.Log;

/**
 * Writes log lines to logcat.
 */
public class LogcatAdapter implements LogAdapter {
    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        String text = throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable);
        Log.println(priority, tag, text == null ? "null" : text);
    }
}
