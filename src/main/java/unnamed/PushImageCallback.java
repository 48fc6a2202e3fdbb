/*
 * Volley success listener for a push image download. It decodes the saved file into the
 * notification, deletes the file, then hands a notification to PushNotificationUtil.pushListener.
 * With RemoteViews, the bitmap goes into the custom view and the notification built earlier is
 * passed on. Without them, a BigPictureStyle is set on the builder and a fresh notification is
 * built from it.
 */
package unnamed;

import com.android.volley.Response;
import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
final class PushImageCallback implements Response.Listener<Void> {
    final RemoteViews remoteViews;
    final String imagePath;
    final int viewId;
    final NotificationCompat.Builder builder;
    final String title;
    final String summary;
    final int notifyId;
    final Notification notification;

    PushImageCallback(RemoteViews remoteViews, String imagePath, int viewId, NotificationCompat.Builder builder, String title, String summary, int notifyId, Notification notification) {
        this.remoteViews = remoteViews;
        this.imagePath = imagePath;
        this.viewId = viewId;
        this.builder = builder;
        this.title = title;
        this.summary = summary;
        this.notifyId = notifyId;
        this.notification = notification;
    }

    @Override
    public void onResponse(Void aVoid) {
        // Without remote views the image goes into a big picture style.
        boolean isBigPicStyle = remoteViews == null;
        File destFile = new File(imagePath);
        // When the downloaded file is missing nothing happens, and no notification is handed on
        // for this id.
        if (destFile.exists()) {
            Bitmap bitmap = null;
            try {
                bitmap = NBSBitmapFactoryInstrumentation.decodeFile(imagePath);
                if (!isBigPicStyle) {
                    remoteViews.setImageViewBitmap(viewId, bitmap);
                } else {
                    NotificationCompat.BigPictureStyle bpStyle = new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .setBigContentTitle(title)
                            .setSummaryText(summary);

                    builder.setStyle(bpStyle);
                }
            } catch (Exception ignored) {
            } finally {
                // The file is deleted whether decoding succeeded or threw; a swallowed failure
                // still lets the listener receive the notification, without the image.
                destFile.delete();
            }
            if (isBigPicStyle) {
                if (PushNotificationUtil.pushListener != null) {
                    Notification newNotification;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        // Below API 16 the older getNotification call builds the notification.
                        newNotification = builder.getNotification();
                    } else {
                        newNotification = builder.build();
                    }
                    PushNotificationUtil.pushListener.onNotificationReady(notifyId, newNotification);
                }
            } else {
                if (PushNotificationUtil.pushListener != null) {
                    PushNotificationUtil.pushListener.onNotificationReady(notifyId, notification);
                }
            }
        }
    }
}
