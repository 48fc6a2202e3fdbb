package unnamed;

import android.content.DialogInterface;

/**
 * Positive dialog button: resets the push settings, then closes the dialog.
 */
class ConfirmClickListener2 implements android.content.DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    ConfirmClickListener2(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        fragment.resetPushSettings();
        dialoginterface.dismiss();
    }
}
