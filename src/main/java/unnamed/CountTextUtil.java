package unnamed;

import android.widget.TextView;

import java.util.Locale;

/**
 * Counts as the pages show them: up to 9999 as is, then in units of ten thousand ("1.2万").
 */
public class CountTextUtil {
    private static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }

    public static void setCountText(TextView view, int count) {
        if (view != null) {
            view.setText(formatCount(count));
        }
    }
}
