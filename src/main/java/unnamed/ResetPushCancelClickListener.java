package unnamed;

import android.content.DialogInterface;

/**
 * Negative dialog button: closes the dialog without changing any setting.
 */
class ResetPushCancelClickListener implements android.content.DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    ResetPushCancelClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
