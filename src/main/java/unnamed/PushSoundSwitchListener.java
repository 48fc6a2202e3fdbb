/*
 * Switch listener for the push sound. It stores mute as the opposite of the checked state,
 * persists that value, then dispatches the push registrars.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.HipuApplication;

class PushSoundSwitchListener implements YdSwitchButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    PushSoundSwitchListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(YdSwitchButton ydswitchbutton, boolean flag) {
        // Checked means sound on. For example, turning the switch off stores mute_push_sound =
        // true.
        if(flag) {
            HipuApplication.getInstance().mbMutePushSound = false;
        } else {
            HipuApplication.getInstance().mbMutePushSound = true;
        }
        PrefStorage.putBoolean("mute_push_sound", HipuApplication.getInstance().mbMutePushSound);
        // The default registrar runs only when AppConfig.defaultPushEnabled is set.
        if(AppConfig.defaultPushEnabled) {
            (new DefaultPushRegistrar(null)).dispatch();
        }
        if(TextUtils.equals("xiaomiPush", "xiaomiPush")) {
            (new PushRegistrar(null)).dispatch();
        }
        if(TextUtils.equals("huaweiPush", "xiaomiPush") && ("huawei".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND))) {
            (new HuaweiPushRegistrar(null)).dispatch();
        }
        if(TextUtils.equals("oppoPush", "xiaomiPush")) {
            (new OppoPushRegistrar(null)).dispatch();
        }
    }
}
