package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as lists and reports show them.
 */
public class ClickUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Today's date, as reports name it. */
    public static String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A server time ("yyyy-MM-dd HH:mm:ss") as time relative to now, such as "5 minutes ago";
     * one it cannot read is shown as it came. now of 0 means the present.
     */
    public static String formatTime(String time, Context context, long now) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            long then = new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(time).getTime();
            long reference = now > 0 ? now : System.currentTimeMillis();
            return DateUtils.getRelativeTimeSpanString(then, reference, DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (Exception e) {
            return time;
        }
    }
}
