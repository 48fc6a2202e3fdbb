/*
 * Maps the application's font-size setting to a text size in dp: 0 gives 15, 2 gives 19, 3 gives
 * 21, and 1 or any other value keeps the default 16.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public class FontSizeUtil {
    public static float getFontSizeDp() {
        float fontsizeDp = 16.0f;
        switch (HipuApplication.getInstance().getFontSize()) {
            case 0:
                fontsizeDp = 15.0f;
                break;
            case 2:
                fontsizeDp = 19.0f;
                break;
            case 3:
                fontsizeDp = 21.0f;
                break;
        }
        return fontsizeDp;
    }
}
