/*
 * Broadcast receiver constructed with the application object, which it keeps in a field; its
 * onReceive body is empty and reads nothing from the broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.HipuApplication;

public class AppBroadcastReceiver extends BroadcastReceiver {

  final HipuApplication application;

  public AppBroadcastReceiver(HipuApplication application) {
    this.application = application;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
  }
}
