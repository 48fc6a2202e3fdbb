/*
 * Shows a launcher-icon badge with a count and clears it again. showBadge picks a random count and
 * either shows it at once or, in test mode, posts a BadgeShowTask to the main thread after 15
 * seconds. Both paths raise the count to at least 1 and end in showBadgeCount. Outside test mode a
 * badge appears only when canShowBadge passes, and each shown badge is recorded in user
 * preferences, which limits it to one per day. resetBadge clears the badge and stamps
 * lastShownTime, which blocks a new badge for ten minutes.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.wellatro.news.badger.BadgeIntentService;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class ShortCutBadgeUtil {

    private static final String TAG = "ShortCutRedBadgeUtil";
    /**
     * Set only by resetBadge, so it is 0 until the first reset, and the ten-minute gap counts from
     * that reset.
     */
    private static long lastShownTime;

    /**
     * 显示随机数值角标的入口方法。
     * {@param}countBase 角标数上限。
     * {@param}test 是否是角标测试。
     */
    public static void showBadge(Context context, int countBase, boolean test) {
        Random random = new Random();
        // nextInt throws unless countBase is positive; the result runs from 0 to countBase-1.
        int badgeCount = random.nextInt(countBase);

        if (test) {
            ThreadUtils.postToMainDelayed(new BadgeShowTask(context, badgeCount, test), 15000L);
        } else {
            showBadgeCount(context, Math.max(badgeCount, 1), test);
        }
    }

    /**
     * 展示小红点角标。最终控制是否显示角标的方法。
     * {@param}test 是否测试，测试时跳过显示条件的校验。
     * {@param}count 角标数值。
     */
    static void showBadgeCount(Context context, int count, boolean test) {

        FileLogger.logError(TAG, "showCertainCountRedBadge test = " + test + " count = " + count);

        if (test || canShowBadge(context)) {

            FileLogger.logError(TAG, "showCertainCountRedBadge imp test = " + test);
            // A failing badge call is only printed; the show is still recorded and reported.
            try {
                BadgeHelper.applyCount(context, count);
            } catch (Exception e) {
                e.printStackTrace();
            }
            resetShowRecord();
            EventReporter.reportBadgeShown();
        }
    }

    /**
     * 重置小红点的状态。
     * 小米单独处理。
     */
    public static void resetBadge(Context context) {
        if ("xiaomi".equalsIgnoreCase(Build.BRAND)) {
            BadgeIntentService.applyCountByNotification(context, 0);
        } else {
            BadgeHelper.removeCount(context);
        }
        lastShownTime = System.currentTimeMillis();
    }

    /**
     * 每次小红点角标展示后，记录时间。用于限制每天首次点亮。
     */
    private static void resetShowRecord() {
        UserPreferences.getInstance().recordRedBadgeShowTime();
    }

    /**
     * 从 UserPreference 获取上次小红点的点亮时间。
     */
    private static long getBadgeShownTime() {
        return UserPreferences.getInstance().getRedBadgeShowTime();
    }

    private static boolean canShowBadge(Context context) {
        boolean bucket = AccountBucketManager.getInstance().isBadgeBucketEnabled();
        FileLogger.logError(TAG, "canShortCutBadgeShown bucket = " + bucket);

        boolean isNotificationEnable = NotificationPermissionUtil.isNotificationEnabled(context);
        FileLogger.logError(TAG, "canShortCutBadgeShown NotificationsUtils isNotificationEnabled = " + isNotificationEnable);

        // True when the last recorded show is before today's start; for example, a show at 23:00
        // yesterday passes and one at 08:00 today fails until midnight.
        boolean canShowToday = (getTodayStartMillis() - getBadgeShownTime() > 0) ? true : false;
        FileLogger.logError(TAG, "canShortCutBadgeShown canShowToday = " + canShowToday);

        boolean backgroundTime = (System.currentTimeMillis() - lastShownTime > 10 * 60 * 1000) ? true : false;
        FileLogger.logError(TAG, "canShortCutBadgeShown backgroundTime = " + backgroundTime);

        // Requires the bucket to be enabled and notifications to be disabled, plus both time
        // checks.
        return bucket && !isNotificationEnable && canShowToday && backgroundTime;
    }

    /**
     * 返回今天 0 点 0 分 1 秒的时间。
     */
    private static long getTodayStartMillis() {
        Date today = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        c.set(Calendar.HOUR_OF_DAY, 0);
        // With the one-second offset, a show stamped within the first second after midnight still
        // counts as before today's start.
        c.set(Calendar.SECOND, 1);

        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
