/*
 * Re-themes a NightBaseActivity when a broadcast arrives, with the same steps as the AppCompat
 * receiver. It also applies the activity's night style when the activity supports one and has it
 * enabled, and it calls onNightModeChanged before onThemeApplied.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.wellatro.nightmode.base.NightBaseActivity;

public class NightBaseReceiver extends BroadcastReceiver {
    final NightBaseActivity activity;

    public NightBaseReceiver(NightBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean nightMode = NightModePrefs.getInstance().isNightMode();
        this.activity.setTheme(this.activity.getThemeResId(nightMode));
        if(this.activity.shouldSendAssistBroadcast()) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH_ASSIST"));
        }

        NightModeUtil.applyTheme(this.activity.rootView, this.activity.getTheme());
        // Skipped unless the activity both supports night style and has it enabled, so other
        // activities get only the theme swap.
        if(this.activity.supportsNightStyle() && this.activity.nightStyleEnabled) {
            this.activity.applyNightStyle(this.activity, nightMode, false);
        }

        this.activity.onNightModeChanged(nightMode);
        this.activity.onThemeApplied(nightMode);
    }
}
