/*
 * Handles the buttons of the close-push confirmation dialog. Each button reports a card status,
 * records which button was pressed in the shared params map and tracks a closePushDialog event.
 * Only OK actually turns push off.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.widgets.dialog.PushCloseTipDialog;

import java.util.HashMap;

class PushCloseDialogListener implements PushCloseTipDialog.PushCloseTipListener {

    final SettingsFragment fragment;
    /**
     * Analytics map passed in by the caller. Each click overwrites its "click_btn" entry before
     * the map is sent.
     */
    final HashMap params;

    PushCloseDialogListener(SettingsFragment settingsFragment, HashMap hashmap) {
        fragment = settingsFragment;
        params = hashmap;
    }

    @Override
    public void onCancelClick(Dialog dialog) {
        EventReporter.reportCardStatus(fragment.eventContext, 78, 2, null);
        params.put("click_btn", "cancel");
        AnalyticsHelper.trackEventMap(fragment.getContext(), "closePushDialog", params);
        dialog.dismiss();
    }

    /**
     * Close is handled exactly like cancel: the same status value and "cancel" as the button name.
     */
    @Override
    public void onCloseClick(Dialog dialog) {
        EventReporter.reportCardStatus(fragment.eventContext, 78, 2, null);
        params.put("click_btn", "cancel");
        AnalyticsHelper.trackEventMap(fragment.getContext(), "closePushDialog", params);
        dialog.dismiss();
    }

    @Override
    public void onOkClick(Dialog dialog) {
        EventReporter.reportCardStatus(fragment.eventContext, 78, 1, null);
        params.put("click_btn", "ok");
        AnalyticsHelper.trackEventMap(fragment.getContext(), "closePushDialog", params);
        // Turns off the switch, the in-memory flag and the stored preference together, records the
        // close, then lets the fragment update its push state.
        fragment.pushSwitch.setChecked(false);
        HipuApplication.getInstance().mbEnablePush = false;
        UserPreferences.getInstance().setEnablePush(false);
        UserPreferences.getInstance().recordPushClose();
        fragment.updatePushState(false);
        dialog.dismiss();
    }
}
