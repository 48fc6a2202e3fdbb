package unnamed;

/**
 * Debug output of the network and storage code. The flag of each call is passed as false
 * throughout; true also prints to standard error.
 */
public class DebugConfig {
    private static final String TAG = "DebugConfig";

    public static boolean isDebug() {
        return CommonBusinessModule.getInstance().isDebug();
    }

    public static void log(boolean print, String message) {
        LogHelper.logDebug(TAG, message);
        if (print) {
            System.err.println(message);
        }
    }

    public static void logException(boolean print, Throwable e) {
        LogHelper.logWarnWithThrowable(TAG, String.valueOf(e), e);
        if (print) {
            e.printStackTrace();
        }
    }

    public static void report(boolean print, Throwable e) {
        logException(print, e);
    }
}
