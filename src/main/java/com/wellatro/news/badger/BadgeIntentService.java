package com.wellatro.news.badger;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.wellatro.news.R;

/**
 * The badge on launchers that count it from a notification: a count of 0 takes the notification
 * away, any other count shows it with that number.
 */
public class BadgeIntentService {
    static final int BADGE_NOTIFICATION_ID = 0x6ad9e;

    public static void applyCountByNotification(Context context, int count) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (count <= 0) {
            manager.cancel(BADGE_NOTIFICATION_ID);
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.status_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setNumber(count);
        manager.notify(BADGE_NOTIFICATION_ID, builder.build());
    }
}
