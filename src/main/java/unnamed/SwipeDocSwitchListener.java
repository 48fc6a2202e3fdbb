/*
 * Switch listener that sets the swipe-doc flag on the application object and persists that same
 * field under enable_swipe_doc, so memory and storage match.
 */
package unnamed;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.HipuApplication;

class SwipeDocSwitchListener implements YdSwitchButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    SwipeDocSwitchListener(SettingsFragment settingsfragment2) {
        fragment = settingsfragment2;
    }

    @Override
    public void onCheckedChanged(YdSwitchButton ydswitchbutton, boolean flag) {
        HipuApplication.getInstance().mbEnableSwipeDoc = flag;
        PrefStorage.putBoolean("enable_swipe_doc", HipuApplication.getInstance().mbEnableSwipeDoc);
    }
}
