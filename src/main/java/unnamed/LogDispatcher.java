package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each log line to every registered adapter. FileLogger registers them.
 */
public class LogDispatcher {
    private static final CopyOnWriteArrayList<LogAdapter> adapters = new CopyOnWriteArrayList<>();
    private static volatile String logDir;

    /** An adapter already registered is not added twice. */
    public static void addAdapter(LogAdapter adapter) {
        if (adapter != null) {
            adapters.addIfAbsent(adapter);
        }
    }

    public static void removeAdapter(LogAdapter adapter) {
        adapters.remove(adapter);
    }

    public static void setLogDir(String dir) {
        logDir = dir;
    }

    public static String getLogDir() {
        return logDir;
    }

    private static void dispatch(int priority, String tag, String message, Throwable throwable) {
        for (LogAdapter adapter : adapters) {
            adapter.log(priority, tag, message, throwable);
        }
    }

    public static void verbose(String tag, String message) {
        dispatch(Log.VERBOSE, tag, message, null);
    }

    public static void debug(String tag, String message) {
        dispatch(Log.DEBUG, tag, message, null);
    }

    public static void info(String tag, String message) {
        dispatch(Log.INFO, tag, message, null);
    }

    public static void warn(String tag, String message) {
        dispatch(Log.WARN, tag, message, null);
    }

    public static void error(String tag, String message) {
        dispatch(Log.ERROR, tag, message, null);
    }

    public static void logThrowable(String tag, Throwable throwable, String message) {
        dispatch(Log.WARN, tag, message, throwable);
    }
}
