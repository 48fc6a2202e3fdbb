/*
 * Finds which theme attributes a view's XML attributes refer to and pushes the values of theme
 * attributes into a view. resolveThemeAttr and its per-attribute wrappers scan an AttributeSet for
 * a reference written as a question mark followed by a number, returning that number as an
 * attribute id or -1. The apply methods take an id, look it up in a Resources.Theme, set the value
 * on the view held by a ThemeableView, and recycle each TypedArray they obtain.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.nightmode.widget.YdProgressBar;

public class ThemeAttrUtils {

    /*
     * This method takes attributes and returns the resource ID of the attribute
     * referenced in the "theme" attribute (if not found, returns -1 instead)
     */
    public static int resolveThemeAttr(Context context, AttributeSet attrs, int attr) {
        // Scans attributes in order and stops at the first one that yields a reference; -1 is
        // returned for null attrs or when none does.
        int id = -1;
        if (attrs != null) {
            int count = attrs.getAttributeCount();
            for (int index = 0; index < count; ++index) {
                // For the style attribute, the requested attribute is resolved through the
                // application context's styled attributes, so a value supplied by the style is
                // also checked for a theme reference.
                if ("style".equals(attrs.getAttributeName(index))) {
                    // If a style is defined, we need to get from the style too
                    // and take its string representation
                    TypedArray style = context.getApplicationContext()
                                              .obtainStyledAttributes(attrs, new int[] {attr});
                    // getIndexCount is 1 only when a value was found for the single requested
                    // attribute; the array is recycled on both the match and the no-match path.
                    if (style.getIndexCount() == 1) {
                        String value = style.getString(0);
                        if (isThemeRef(value)) {
                            id = parseAttrId(value);
                            style.recycle();
                            break;
                        }
                    }
                    style.recycle();
                }
                else {
                    String value = attrs.getAttributeValue(index);
                    // Search for the theme attribut reference
                    if (attrs.getAttributeNameResource(index) == attr && isThemeRef(value)) {
                        id = parseAttrId(value);
                        break;
                    }
                }
            }
        }
        return id;
    }

    /**
     * Drops the leading question mark and parses the rest as a decimal id, so "?123" gives 123;
     * text after the mark that is not a decimal number makes Integer.valueOf throw
     * NumberFormatException.
     */
    private static int parseAttrId(String value) {
        return Integer.valueOf(value.substring(1));
    }

    /**
     * Null or empty text is never a reference.
     */
    private static boolean isThemeRef(String value) {
        return !TextUtils.isEmpty(value) && value.startsWith("?");
    }

    /**
     * Each resolve wrapper fixes the framework attribute to search for and returns the id or -1
     * from resolveThemeAttr.
     */
    public static int resolveBackground(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.background);
    }

    public static int resolveSrc(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.src);
    }

    public static int resolveTextAppearance(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.textAppearance);
    }

    public static int resolveDivider(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.divider);
    }

    public static int resolveTextColor(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.textColor);
    }

    public static int resolveDrawableLeft(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.drawableLeft);
    }

    public static int resolveDrawableRight(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.drawableRight);
    }

    public static int resolveProgressDrawable(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.progressDrawable);
    }

    public static int resolveText(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.text);
    }

    public static int resolveTextColorHint(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.textColorHint);
    }

    /**
     * Sets text only when the theme yields a non-null value, so existing text stays when the
     * attribute is missing.
     */
    public static void applyText(ThemeableView themeable, Resources.Theme theme, int attr) {
        TypedArray array = theme.obtainStyledAttributes(new int[] {attr});
        CharSequence charSequence = array.getText(0);
        if (charSequence != null) {
            ((TextView) themeable.getView()).setText(charSequence);
        }
        array.recycle();
    }

    /**
     * A missing value gives a null drawable, which removes the current background.
     */
    public static void applyBackground(ThemeableView themeable, Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[] {attr});
        final Drawable drawable = a.getDrawable(0);
        if (themeable != null) {
            themeable.getView().setBackgroundDrawable(drawable);
        }
        a.recycle();
    }

    public static void applyProgressDrawable(ThemeableView themeable, Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[] {attr});
        final Drawable drawable = a.getDrawable(0);
        if (themeable != null) {
            // The drawable is set only when the themeable object is itself a YdProgressBar;
            // otherwise the array is just recycled.
            if (themeable instanceof YdProgressBar) {
                ((YdProgressBar) themeable.getView()).setProgressDrawable(drawable);
            }
        }
        a.recycle();
    }

    public static void applyImageDrawable(ThemeableView themeable, Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[] {attr});
        final Drawable drawable = a.getDrawable(0);
        if (themeable != null) {
            // The drawable is set only when the themeable object is itself an ImageView.
            if (themeable instanceof ImageView) {
                ((ImageView) themeable.getView()).setImageDrawable(drawable);
            }
        }
        a.recycle();
    }

    public static void applyTextAppearance(ThemeableView themeable, Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[] {attr});
        // A missing appearance gives resource id 0, which is passed on unchanged.
        int resourceId = a.getResourceId(0, 0);
        if (themeable != null) {
            if (themeable instanceof TextView) {
                ((TextView) themeable.getView()).setTextAppearance(themeable.getView().getContext(), resourceId);
            }
        }
        a.recycle();
    }

    /**
     * Applies the given text color to the texview
     */
    public static void applyTextColor(ThemeableView themeable, Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[] {attr});
        // A missing color falls back to 0, fully transparent.
        int color = a.getColor(0, 0);
        if (themeable != null) {
            if (themeable instanceof TextView) {
                ((TextView) themeable.getView()).setTextColor(color);
            }
        }
        a.recycle();
    }

    /**
     * Applies the given hint text color to the texview
     */
    public static void applyHintTextColor(ThemeableView themeable, Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[] {attr});
        // Same fallback to 0 as applyTextColor when the color is missing.
        int color = a.getColor(0, 0);
        if (themeable != null) {
            if (themeable instanceof TextView) {
                ((TextView) themeable.getView()).setHintTextColor(color);
            }
        }
        a.recycle();
    }

    /**
     * Apply the given compound drawables to the theme'd TextView
     */
    public static void applyCompoundDrawables(ThemeableView themeable, Resources.Theme theme, int left, int right) {

        // Runs only when the themeable object is itself a TextView.
        if (themeable != null && themeable instanceof TextView) {

            TextView textView = (TextView) themeable.getView();
            // Starts from the current left and right drawables, indexes 0 and 2, so a side whose
            // id is -1 or whose flag isAttrStable reports keeps what it has.
            Drawable[] currentDrawables = textView.getCompoundDrawables();
            Drawable leftDrawable = currentDrawables[0];
            Drawable rightDrawable = currentDrawables[2];

            if (left != -1 && !themeable.isAttrStable(128L)) {
                final TypedArray leftA = theme.obtainStyledAttributes(new int[] {left});
                leftDrawable = leftA.getDrawable(0);
                if (leftDrawable != null) {
                    // setCompoundDrawables uses the bounds already on each drawable, so each new
                    // one gets its minimum size; one with minimum size 24 by 24 gets bounds 0, 0,
                    // 24, 24.
                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                }
                leftA.recycle();
            }
            if (right != -1 && !themeable.isAttrStable(256L)) {
                final TypedArray rightA = theme.obtainStyledAttributes(new int[] {right});
                rightDrawable = rightA.getDrawable(0);
                if (rightDrawable != null) {
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                }
                rightA.recycle();
            }
            // Top and bottom drawables are always cleared to null here.
            textView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
        }
    }
}
