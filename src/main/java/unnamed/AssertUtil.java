package unnamed;

/**
 * Reports states the code does not expect: logged as errors, never thrown.
 */
public class AssertUtil {
    private static final String TAG = "AssertUtil";

    public static void report(String message) {
        LogHelper.logError(TAG, message);
    }

    public static void ensure(boolean condition, String message) {
        if (!condition) {
            report(message);
        }
    }
}
