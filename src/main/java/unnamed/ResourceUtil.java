package unnamed;

import android.graphics.drawable.Drawable;

/**
 * ChannelUtil's resource lookups under the name most views use, with the plain names some of
 * them call.
 */
public class ResourceUtil extends ChannelUtil {

    public static String getString(int resId) {
        return getString2(resId);
    }

    public static int getColor(int resId) {
        return getColor2(resId);
    }

    /** A drawable or colour resource as a drawable. */
    public static Drawable getDrawable(int resId) {
        return getDrawable2(resId);
    }
}
