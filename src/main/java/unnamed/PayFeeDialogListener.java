/*
 * Dialog button callbacks for the pay-fee screen. The left button finishes the pay-fee activity
 * and then dismisses the dialog; the right button only dismisses it.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.pay.PayFeeActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/**
 * 对话框按钮回调
 */
public class PayFeeDialogListener implements SimpleDialog.SimpleDialogListener {
    final PayFeeActivity activity;

    public PayFeeDialogListener(PayFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        activity.finish();
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        dialog.dismiss();
    }
}
