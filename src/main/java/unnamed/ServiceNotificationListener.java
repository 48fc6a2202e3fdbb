/*
 * Posts a push notification once its image is ready, but only for ids still in the shared notified
 * set. Each id is removed after posting, so later callbacks for it do nothing.
 */
package unnamed;

import android.app.Notification;

import com.wellatro.news.HipuService;

public class ServiceNotificationListener implements PushNotificationUtil.PushNotificationListener {
    final HipuService service;

    public ServiceNotificationListener(HipuService service) {
        this.service = service;
    }

    @Override
    public void onNotificationReady(int id, Notification notification) {
        LogHelper.logError("Push", "Update image");
        if (PushNotificationUtil.notifiedIds.contains(id)) {
            LogHelper.logError("Push", "SHOWN_NOTIFY_IDS contains id");
            // Long-stay and screen-on notifications are posted under their own fixed ids, and
            // their stored ids are reset to 0 so a later callback with the same id no longer
            // matches them.
            if (HipuService.getLongStayNotifyId(service) == id) {
                HipuService.setLongStayNotifyId(service, 0);
                HipuService.getNotificationManager(service).notify(8759, notification);
            } else if (HipuService.getScreenOnNotifyId(service) == id) {
                HipuService.setScreenOnNotifyId(service, 0);
                HipuService.getNotificationManager(service).notify(26214, notification);
            } else {
                HipuService.getNotificationManager(service).notify(id, notification);
            }
            PushNotificationUtil.notifiedIds.remove(id);
        }
    }
}
