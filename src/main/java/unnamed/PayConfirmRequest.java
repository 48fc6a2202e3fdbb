package unnamed;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Asks the pay service to pay an order with the chosen pay type. getPayResult gives the paid
 * order, or null while the service answers that it is not paid.
 */
public class PayConfirmRequest extends PayOrderRequest {
    private final PayOrderCallback<PayConfirmRequest> callback;
    private PayInfo payResult;

    public PayConfirmRequest(String orderId, int payType, PayOrderCallback<PayConfirmRequest> callback) {
        super(OrderAction.PAY_QUERY);
        this.callback = callback;
        request.putParam("order_id", orderId);
        request.putParam("pay_type", payType);
    }

    @Override
    protected void handleJson(JSONObject jsonObject) {
        super.handleJson(jsonObject);
        JSONObject info = jsonObject.optJSONObject("info");
        if (info != null && info.optBoolean("paid")) {
            payResult = new Gson().fromJson(info.toString(), PayInfo.class);
        }
    }

    @Override
    protected void onError(int code, String errorMsg) {
        if (callback != null) {
            callback.onError(this, code, errorMsg);
        }
    }

    @Override
    protected void toJson() {
        if (callback != null) {
            callback.onSuccess(this, responseJson);
        }
    }

    public PayInfo getPayResult() {
        return payResult;
    }
}
