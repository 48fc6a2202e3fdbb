package unnamed;

/**
 * Error log lines, written through LogHelper.
 */
public class LogUtil {
    public static void logError(String tag, String message) {
        LogHelper.logError(tag, message);
    }
}
