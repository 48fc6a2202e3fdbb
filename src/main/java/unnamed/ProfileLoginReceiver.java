/*
 * Reapplies the profile page's status bar to match the current night-mode setting whenever its
 * broadcast arrives; ProfileFragment registers it in initViews.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileLoginReceiver extends BroadcastReceiver {

    final ProfileFragment profile;

    ProfileLoginReceiver(ProfileFragment aProfile) {
        profile = aProfile;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        profile.applyStatusBar(NightModePrefs.getInstance().isNightMode());
    }
}
