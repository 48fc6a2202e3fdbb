/*
 * Sends a REPORT_STATUS action with the notification state as ON or OFF and an OS label. The label
 * is "MIUI" plus its version on MIUI; elsewhere it is manufacturer followed by model with no
 * separator.
 */
package unnamed;

import android.content.ContentValues;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;

public class NotificationStatusRunnable implements Runnable {

  final HipuApplication application;

  public NotificationStatusRunnable(HipuApplication application) {
    this.application = application;
  }

  @Override
  public void run() {
    boolean ios = PushNotificationUtil.areNotificationsEnabled2();
    ContentValues values = new ContentValues();

    values.put("notification_status", ios ? "ON" : "OFF");

    // For example, manufacturer "Acme" and model "X1" give "AcmeX1".
    String thirdOsVersion = "";
    if (RomInfo.getInstance().isMiui()) {
      thirdOsVersion = "MIUI" + RomInfo.getInstance().getMiuiVersion();
    } else {
      thirdOsVersion = RomInfo.getInstance().getManufacturer() + RomInfo.getInstance().getModel();
    }

    new ActionReporter.ActionBuilder(ActionMethod.REPORT_STATUS)
        .putContext("notification_status", ios ? "ON" : "OFF")
        .putContext("ThirdOsVersion", thirdOsVersion)
        .send();
  }
}
