/*
 * Switch listener that handles only turning push on. Turning it off goes through the confirmation
 * dialog instead.
 */
package unnamed;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.HipuApplication;

class PushSwitchListener implements YdSwitchButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    PushSwitchListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(YdSwitchButton ydswitchbutton, boolean flag) {
        // This holds only when push is currently off and flag is true, so an off event is ignored
        // here.
        if(HipuApplication.getInstance().mbEnablePush != flag && !HipuApplication.getInstance().mbEnablePush) {
            HipuApplication.getInstance().mbEnablePush = flag;
            UserPreferences.getInstance().setEnablePush(flag);
            fragment.updatePushState(flag);
        }
    }
}
