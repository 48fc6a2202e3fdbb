/*
 * Switch listener that keeps the popup flag in the application object and in user preferences
 * equal to the switch, then reports the change.
 */
package unnamed;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;

class PopupSwitchListener implements YdSwitchButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    PopupSwitchListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(YdSwitchButton ydswitchbutton, boolean flag) {
        // There is no check against the old value here, so every callback writes both copies and
        // sends a report.
        HipuApplication.getInstance().mbEnablePopup = flag;
        UserPreferences.getInstance().setEnablePopup(flag);
        (new ActionReporter.ActionBuilder(ActionMethod.SWITCH_OUTSIDE_DIALOG)).setCard(Card.OutsideNewsDialog).putContext("on", flag ? "true" : "false").send();
    }
}
