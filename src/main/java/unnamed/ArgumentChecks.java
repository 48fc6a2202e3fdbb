package unnamed;

import android.text.TextUtils;

/**
 * Preconditions of values that must have been set before use.
 */
public class ArgumentChecks {
    public static void checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalStateException(message);
        }
    }
}
