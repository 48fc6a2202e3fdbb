package unnamed;

import android.util.DisplayMetrics;

import com.wellatro.news.HipuApplication;

/**
 * The screen's size and density, read from the application's display metrics by init.
 */
public class ScreenUtils {
    private static int screenWidth;
    private static int screenHeight;
    private static float density = 1.0f;
    private static float fontDensity = 1.0f;

    /**
     * CommonBusinessModule calls this at start; calling it again picks up a changed screen.
     */
    public static void init() {
        DisplayMetrics dm = HipuApplication.getInstanceApplication().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        fontDensity = dm.scaledDensity;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static float getDensity() {
        return density;
    }

    public static float getFontDensity() {
        return fontDensity;
    }

    /**
     * Rounds to the nearest pixel, e.g. 15 dp at density 2.75 gives 41 px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
