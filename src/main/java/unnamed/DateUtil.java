package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Response;

/**
 * Dates as the server writes them ("yyyy-MM-dd HH:mm:ss", China time), relative display times
 * and the click throttle shared by the list and tab views.
 */
public class DateUtil {
    private static final TimeZone ZONE = TimeZone.getTimeZone("PRC");
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static long lastClickTime = 0L;

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(ZONE);
        return format;
    }

    /** The current time as the server writes it. */
    public static String now() {
        return formatDate(System.currentTimeMillis());
    }

    public static String currentTime() {
        return now();
    }

    public static String getCurrentTime() {
        return now();
    }

    public static String getNowString() {
        return now();
    }

    public static String formatNow() {
        return now();
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** "HH:mm:ss" of the current time. */
    public static String getTimeString() {
        return format("HH:mm:ss").format(new Date());
    }

    /** Null when the text is not a server date. */
    public static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return format("yyyy-MM-dd HH:mm:ss").parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String date) {
        return parseDate(date);
    }

    /** A date written without the time of day, or null. */
    public static Date parseDateFallback(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return format("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whole days from the start of today to the given day; negative for a past day. */
    public static long daysFromNow(String date) {
        Date day = parseDate(date);
        if (day == null) {
            day = parseDateFallback(date);
        }
        if (day == null) {
            return -1;
        }
        return (getDayStart(day.getTime()) - getDayStart(System.currentTimeMillis())) / DAY;
    }

    /** "M月d日" of a server date, the text itself when it is not one. */
    public static String formatDate(String date) {
        Date day = parseDate(date);
        if (day == null) {
            day = parseDateFallback(date);
        }
        return day == null ? date : format("M月d日").format(day);
    }

    public static String formatChinese(Calendar calendar) {
        return format("yyyy年M月d日").format(calendar.getTime());
    }

    /**
     * Time of a server date relative to the reference time (now when it is 0): "just now" under a
     * minute, minutes under an hour, hours under a day, then the date, with the year only when it
     * is not the reference's year.
     */
    public static String formatRelativeTime(String date, Context context, long reference) {
        Date time = parseDate(date);
        if (time == null) {
            return date == null ? "" : date;
        }
        long base = reference > 0 ? reference : System.currentTimeMillis();
        long diff = base - time.getTime();
        if (diff < MINUTE) {
            return context.getString(R.string.time_just_now);
        } else if (diff < HOUR) {
            return context.getString(R.string.time_minutes_ago, diff / MINUTE);
        } else if (diff < DAY) {
            return context.getString(R.string.time_hours_ago, diff / HOUR);
        }
        Calendar then = Calendar.getInstance(ZONE);
        then.setTime(time);
        Calendar ref = Calendar.getInstance(ZONE);
        ref.setTimeInMillis(base);
        if (then.get(Calendar.YEAR) == ref.get(Calendar.YEAR)) {
            return format("MM-dd").format(time);
        }
        return format("yyyy-MM-dd").format(time);
    }

    public static String formatTime(String date, Context context, long reference) {
        return formatRelativeTime(date, context, reference);
    }

    public static String formatPublishTime(String date, Context context, long reference) {
        return formatRelativeTime(date, context, reference);
    }

    public static String getDisplayTime(String date, Context context, long reference) {
        return formatRelativeTime(date, context, reference);
    }

    public static String formatDate(String date, Context context, long reference) {
        return formatRelativeTime(date, context, reference);
    }

    /** A play position in milliseconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatTime(long millis) {
        return formatDuration(millis / 1000);
    }

    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Midnight, China time, of the day that holds the given instant. */
    public static long getDayStart(long millis) {
        Calendar calendar = Calendar.getInstance(ZONE);
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getDayStartMillis(long millis) {
        return getDayStart(millis);
    }

    public static long dayStartMillis(long millis) {
        return getDayStart(millis);
    }

    public static long getStartOfDay(long millis) {
        return getDayStart(millis);
    }

    public static long getDateKey(long millis) {
        return getDayStart(millis);
    }

    public static boolean isSameDay(long first, long second) {
        return getDayStart(first) == getDayStart(second);
    }

    /** Seconds, the unit the ad tables and the servers store times in. */
    public static long toSeconds(long millis) {
        return millis / 1000;
    }

    public static long toDbTime(long millis) {
        return toSeconds(millis);
    }

    public static long toTimestamp(long millis) {
        return toSeconds(millis);
    }

    public static long getTimestamp(long millis) {
        return toSeconds(millis);
    }

    /** A server time in seconds as milliseconds. */
    public static long toServerTime(long seconds) {
        return seconds * 1000;
    }

    /** An instant shifted to China time for a calendar in the device's zone. */
    public static long toLocalTime(long millis) {
        return millis + ZONE.getOffset(millis) - TimeZone.getDefault().getOffset(millis);
    }

    /** When the response's headers arrived, in milliseconds. */
    public static long getResponseTime(Response response) {
        return response.receivedResponseAtMillis();
    }

    /**
     * True when the last call came less than interval ms ago; that call is dropped and the time
     * kept, so steady tapping passes once per interval.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval && now >= lastClickTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick(long interval) {
        return isFastClick(interval);
    }

    public static boolean isRepeatedClick(long interval) {
        return isFastClick(interval);
    }

    public static boolean throttle(long interval) {
        return isFastClick(interval);
    }
}
