/*
 * On a broadcast, re-themes an AppCompat-based night mode activity from the stored night flag: it
 * sets the matching theme, optionally relays the assist broadcast, re-applies the theme to the
 * root view with a fade, then calls onThemeApplied before onNightModeChanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.wellatro.nightmode.base.NightAppCompatActivity;

public class NightAppCompatReceiver extends BroadcastReceiver {
    final NightAppCompatActivity activity;

    public NightAppCompatReceiver(NightAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean nightMode = NightModePrefs.getInstance().isNightMode();
        // The theme must be set first because applyTheme below reads activity.getTheme().
        this.activity.setTheme(this.activity.getThemeResId(nightMode));
        if(this.activity.shouldSendAssistBroadcast()) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH_ASSIST"));
        }

        NightModeUtil.applyTheme(this.activity.rootView, this.activity.getTheme());
        this.activity.onThemeApplied(nightMode);
        this.activity.onNightModeChanged(nightMode);
    }
}
