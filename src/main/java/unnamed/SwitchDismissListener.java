/*
 * When the dialog is dismissed, clears the push switch's confirm appearance, which
 * PushTouchListener sets before opening the close-push dialog.
 */
package unnamed;

import android.content.DialogInterface;

class SwitchDismissListener implements android.content.DialogInterface.OnDismissListener {

    final SettingsFragment fragment;

    SwitchDismissListener(SettingsFragment settingsfragment2) {
        fragment = settingsfragment2;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        fragment.pushSwitch.setDialogConfirmAppearance(false);
    }
}
