/*
 * Handles the second confirmation dialog. Cancelling only closes it. Confirming closes it, sets
 * captchaRequired on the host, and calls requestBind again.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

class ConfirmAbandonDialogListener implements SimpleDialog.SimpleDialogListener {

    final AbandonDialogListener parent;

    ConfirmAbandonDialogListener(AbandonDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        dialog.dismiss();
        parent.parent.host.captchaRequired = true;
        parent.parent.host.requestBind();
    }
}
