package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * The app's resources for code that has no context at hand.
 */
public class ResourceUtil {

    public static Resources getResources2() {
        return CommonBusinessModule.getInstance().getAppContext().getResources();
    }

    public static String getString2(int resId) {
        return getResources2().getString(resId);
    }

    public static String getString(int resId) {
        return getString2(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getResources2().getString(resId, args);
    }

    public static int getColor2(int resId) {
        return ContextCompat.getColor(CommonBusinessModule.getInstance().getAppContext(), resId);
    }

    public static int getColor(int resId) {
        return getColor2(resId);
    }

    public static Drawable getColorDrawable(int colorResId) {
        return new ColorDrawable(getColor2(colorResId));
    }

    /** A drawable or colour resource as a drawable. */
    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(CommonBusinessModule.getInstance().getAppContext(), resId);
    }

    public static Drawable getDrawable2(int resId) {
        return getDrawable(resId);
    }
}
