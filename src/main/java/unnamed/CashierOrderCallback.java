/*
 * Receives the create-order result for the cashier. On success with order info, it records the
 * order id on the activity and in the order id array at the current index, then starts payment. On
 * error it shows a generic failure toast.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.payfm.CashierActivity;

import org.json.JSONObject;

/**
 * 生成支付订单回调
 */

public class CashierOrderCallback implements PayOrderCallback<CreateOrderRequest> {
    final CashierActivity activity;

    public CashierOrderCallback(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CreateOrderRequest data, JSONObject json) {
        PayInfo orderInfo = data.getOrderInfo();
        // A success with null order info does nothing: no toast and no payment.
        if (orderInfo != null) {
            CashierActivity.setOrderId(this.activity, orderInfo.orderId);
            CashierActivity.getOrderIds(activity)[CashierActivity.getCurrentIndex(activity)] = orderInfo.orderId;
            CashierActivity.startPay(activity);
        }
    }

    @Override
    public void onError(CreateOrderRequest data, int statusCode, String errorMsg) {
        ToastUtil.show(R.string.cashier_pay_failed, false);
    }
}
