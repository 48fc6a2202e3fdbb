/*
 * Receives the pay-confirm result for the cashier. Success marks the activity paid and writes the
 * pay result, the current order id and a true paid flag into the arrays at the current index.
 * Failure clears that flag and toasts the server message or a generic one.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.payfm.CashierActivity;

import org.json.JSONObject;

/**
 * 支付结果回调
 */

public class CashierPayCallback implements PayOrderCallback<PayConfirmRequest> {
    final CashierActivity activity;

    public CashierPayCallback(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PayConfirmRequest data, JSONObject json) {
        CashierActivity.setPaid(this.activity, true);
        CashierActivity.getPayResults(activity)[CashierActivity.getCurrentIndex(activity)] = data.getPayResult();
        CashierActivity.getOrderIds(activity)[CashierActivity.getCurrentIndex(activity)] = CashierActivity.getOrderId(activity);
        CashierActivity.getPaidFlags(activity)[CashierActivity.getCurrentIndex(activity)] = true;

        // onPaySucceeded runs only when the confirm request returned a non-null pay result; the
        // paid flag is set either way.
        if (CashierActivity.getPayResults(activity)[CashierActivity.getCurrentIndex(activity)] != null) {
            CashierActivity.onPaySucceeded(activity);
        }
    }

    @Override
    public void onError(PayConfirmRequest data, int statusCode, String errorMsg) {
        CashierActivity.getPaidFlags(this.activity)[CashierActivity.getCurrentIndex(activity)] = false;
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.show(errorMsg, false);
        } else {
            ToastUtil.show(R.string.cashier_pay_failed, false); 
        }
    }
}
