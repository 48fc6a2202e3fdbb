package unnamed;

import android.text.TextUtils;

/**
 * TextUtils' emptiness check under the name the prefetch code uses.
 */
public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
