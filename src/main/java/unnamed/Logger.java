package unnamed;

/**
 * LogHelper under the name the views and ad code log through, with the detail and verbose forms
 * the news list uses.
 */
public class Logger extends LogHelper {

    public static void DetailedLog(String tag, String message) {
        logDebug(tag, message);
    }

    public static void DetailedLogE(String tag, String message) {
        logError(tag, message);
    }

    public static void v(String tag, String message) {
        logVerbose(tag, message);
    }
}
