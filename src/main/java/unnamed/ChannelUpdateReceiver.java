/*
 * Broadcast receiver that WellatroHaoFragment registers for night-mode changes. On any broadcast
 * it reapplies the fragment's status bar style from the current NightModePrefs value.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChannelUpdateReceiver extends BroadcastReceiver {
  final WellatroHaoFragment fragment;

  ChannelUpdateReceiver(WellatroHaoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    fragment.applyStatusBar(NightModePrefs.getInstance().isNightMode());
  }
}
