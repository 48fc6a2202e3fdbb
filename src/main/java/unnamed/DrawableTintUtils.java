/*
 * Color and tint helpers for Android drawables. One method parses a color string and falls back to
 * a color resource. Two methods wrap a drawable through DrawableCompat so that a ColorStateList
 * tint applies, and tintDrawableRes loads both values from resources before passing them to
 * tintDrawable. The last applies a ColorTintFilter to a TextView's compound drawables. The methods
 * share no state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.TextView;

public class DrawableTintUtils {

    private static final String TAG = DrawableTintUtils.class.getSimpleName();

    /**
     * Returns the parsed color when Color.parseColor accepts the string. On any exception it
     * returns -1 if defaultColor is -1; otherwise it treats defaultColor as a color resource id
     * and resolves it through the app context.
     */
    public static int parseColorOrDefault(String colorValue, int defaultColor) {
        try {
            return Color.parseColor(colorValue);
        } catch (Exception ignore) {
            Logger.logInfo(TAG, "Color cannot parse:" + colorValue);
            int color = -1;
            if (defaultColor != -1) {
                color = AppConfig.getInstance().getAppContext().getResources().getColor(defaultColor);
            }
            return color;
        }
    }


    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Callers must use the returned wrapper, because the tint list is set on it and not on the
        // drawable passed in.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);

        return wrappedDrawable;
    }

    public static Drawable tintDrawableRes(int drawableRes, int colorRes) {
        return DrawableTintUtils.tintDrawable(
                ChannelUtil.getDrawable2(drawableRes).mutate(),
                ChannelUtil.getColorStateList2(colorRes)
        );
    }

    public static void tintCompoundDrawables(TextView textView, int color) {
        final Drawable[] compoundDrawables = textView.getCompoundDrawables();
        for (Drawable drawable : compoundDrawables) {
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(new ColorTintFilter(color));
            }
        }
        // getCompoundDrawables returns four slots (left, top, right, bottom), so indexes 0 to 3
        // exist even when a slot is null; setting them again applies them with their intrinsic
        // bounds.
        textView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }
}
