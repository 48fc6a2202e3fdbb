/*
 * Handles the two buttons of a dialog about binding a mobile number. The left button only closes
 * it. The right button closes it and opens a second confirmation dialog that names the number.
 * That dialog's listener gets this object, so it can reach the host through parent.host.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

class AbandonDialogListener implements SimpleDialog.SimpleDialogListener {

    final MobileBindRequestCallback parent;
    /**
     * The number inserted into the confirmation message.
     */
    final String mobile;

    AbandonDialogListener(MobileBindRequestCallback parent, String mobile) {
        this.parent = parent;
        this.mobile = mobile;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        dialog.dismiss();
        new SimpleDialog.SimpleDialogBuilder()
                .setMessage(parent.host.getResources().getString(R.string.confirm_abandon_old_account, mobile))
                .setLeftText(parent.host.getResources().getString(R.string.cancle_mobile_bind))
                .setRightText(parent.host.getResources().getString(R.string.bind_mobile))
                .setMaxLines(Integer.MAX_VALUE)
                .setListener(new ConfirmAbandonDialogListener(this))
                .build(parent.host.getContext()).show();
    }
}
