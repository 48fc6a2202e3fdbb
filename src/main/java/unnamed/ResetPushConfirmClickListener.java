package unnamed;

import android.content.DialogInterface;

/**
 * Positive dialog button: resets the push settings, then closes the dialog.
 */
class ResetPushConfirmClickListener implements android.content.DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    ResetPushConfirmClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        fragment.resetPushSettings();
        dialoginterface.dismiss();
    }
}
