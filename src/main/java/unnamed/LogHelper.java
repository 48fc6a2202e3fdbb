/*
 * Deprecated facade that forwards each log call to FileLogger unchanged. It also keeps a numeric
 * level that only setLevel and logDebugFormat consult; setLevel also switches FileLogger's trace
 * output.
 */
package unnamed;

import android.util.Log;

@Deprecated
public class LogHelper {
    private static int level = 2;
    private static boolean forceDebug = false;

    public static void setLevel(int level) {
        LogHelper.level = level;
        // Level 2 or lower turns trace logging on and any higher level turns it off, saved through
        // FileLogger.
        FileLogger.setTraceEnabled(level <= 2);
    }

    public static void logInfo(String TAG, String info) {
        FileLogger.logInfo(TAG, info);
    }

    public static void logInfoWithThrowable(String TAG, String info, Throwable throwable) {
        FileLogger.logInfoWithThrowable(TAG, info, throwable);
    }

    public static void logWarn(String TAG, String msg) {
        FileLogger.logWarn(TAG, msg);
    }

    public static void logWarnWithThrowable(String TAG, String msg, Throwable e) {
        FileLogger.logWarnWithThrowable(TAG, msg, e);
    }

    public static void logError(String TAG, String info) {
        FileLogger.logError(TAG, info);
    }

    public static void logVerbose(String TAG, String info) {
        FileLogger.logVerbose(TAG, info);
    }

    public static void logDebug(String TAG, String info) {
        FileLogger.logDebug(TAG, info);
    }

    public static void logDebugFormat(String TAG, String info, Object... args) {
        // Above level 4 formatted debug messages are dropped here, before FileLogger's own check.
        if (level <= 4) {
            // Formatting happens only with arguments, so a message without them is passed as is
            // and a '%' in it is not interpreted; for example ("n=%d", 3) logs "n=3".
            if (args.length > 0) {
                info = String.format(info, args);
            }
            logDebug(TAG, info);
        }
    }

    public static int getLevel() {
        return level;
    }

    public static boolean isLoggable(String tag, int l) {
        // True when Android allows the tag at that level, or when forceDebug is set.
        return Log.isLoggable(tag, l) || forceDebug;
    }

    // The short names other callers log under.
    public static void logI(String TAG, String info) {
        logInfo(TAG, info);
    }

    public static void logE(String TAG, String info) {
        logError(TAG, info);
    }

    public static void log(String TAG, String info) {
        logDebug(TAG, info);
    }

    public static void error(String TAG, String info) {
        logError(TAG, info);
    }
}
