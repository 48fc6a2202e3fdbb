/*
 * Holds the system font scale and an app font-size level and turns them into text sizes.
 * updateScale must be called to read scaledDensity divided by density from the application's
 * display metrics; until then the scale is 1.0 and the scaling methods return sizes unchanged.
 */
package unnamed;

import android.util.DisplayMetrics;

public class FontScale {
    private static float scale = 1.0f;
    private static int fontSizeLevel = -1;

    public static void updateScale(){
        DisplayMetrics dm = CommonBusinessModule.getInstance().getApplication().getResources().getDisplayMetrics();
        scale = dm.scaledDensity / dm.density;
    }

    public static float getScale(){
        return scale;
    }

    /**
     * Adjusts only when the scale differs from 1.0 by more than 0.2. At scale 1.3 a size of 20
     * becomes 20 / 1.1 ≈ 18.2, and at scale 0.75 it becomes 20 / 0.8 = 25.
     */
    public static float compensateForScale(float size){
        if (Math.abs(scale - 1.0f) > 0.2f) {
            // if heavly scaled up than scale down for 0.2,
            // or scale up for 0.05, so that the text looks good.
            if (scale < 1.0f) {
                size = size / (scale + 0.05f);
            } else {
                size = size / (scale - 0.2f);
            }
        }

        return size;
    }

    /**
     * Divides out the scale whenever it exceeds 0.2, so a size of 23 at scale 1.15 gives 20.
     */
    public static float unscale(float size) {
        if (scale > 0.2f) {
            size = size / scale;
        }
        return size;
    }

    /**
     * Reads "font_size" while the cached level is below 0; a value below 0 becomes level 1, which
     * is written back.
     */
    public static int getFontSizeLevel() {
        if (fontSizeLevel < 0) {
            fontSizeLevel = PrefStorage.getInt("font_size", -1);
        }
        if (fontSizeLevel < 0) {
            fontSizeLevel = 1;
            PrefStorage.putInt("font_size", fontSizeLevel);
        }
        return fontSizeLevel;
    }

    /**
     * Changes only the in-memory level; nothing is written to PrefStorage.
     */
    public static void setFontSizeLevel(int level) {
        fontSizeLevel = level;
    }

    /**
     * Level 0 gives 15, 2 gives 19, 3 gives 21, and level 1 or any other value gives 17;
     * getBodyTextSize follows the same steps, one point lower.
     */
    public static float getTitleTextSize() {
        float titleFontSize = 17;
        switch (getFontSizeLevel()) {
            case 0:
                titleFontSize = 15;
                break;
            case 2:
                titleFontSize = 19;
                break;
            case 3:
                titleFontSize = 21;
                break;
            default:
                break;
        }
        return titleFontSize;
    }

    public static float getBodyTextSize() {
        float subTitleFontSize = 16;
        switch (getFontSizeLevel()) {
            case 0:
                subTitleFontSize = 14;
                break;
            case 2:
                subTitleFontSize = 18;
                break;
            case 3:
                subTitleFontSize = 20;
                break;
            default:
                break;
        }
        return subTitleFontSize;
    }
}
