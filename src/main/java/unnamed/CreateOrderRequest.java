/*
 * Creates a pay order for a list of goods and reports the outcome to a callback. The superclass
 * sends the create_order action through PayOrderDispatcher, which calls toJson on success and
 * onError otherwise. Both of these forward this request to the callback, which can then read the
 * parsed PayInfo through getOrderInfo.
 */
package unnamed;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class CreateOrderRequest extends PayOrderRequest {

    private PayOrderCallback<CreateOrderRequest> callback;
    private PayInfo orderInfo;


    public CreateOrderRequest(List<? extends OrderGoods> goodsContent, PayOrderCallback<CreateOrderRequest> callback) {
        super(OrderAction.CREATE_ORDER);
        this.callback = callback;

        request.putParam("cp_number", "ifeng_fm");//CP代码
        // The user id is read from the global account when the request is built, so the order
        // belongs to whoever is logged in at construction.
        request.putParam("userid", GlobalDataCache.getInstance().getAccount().userId);//用户id
        request.putParam("detail", OrderGoods.toDetail(goodsContent));//商品列表

    }

    @Override
    protected void handleJson(JSONObject jsonObject) {
        // This must run first so that responseJson is set before toJson passes it to the callback.
        super.handleJson(jsonObject);
        JSONObject info = jsonObject.optJSONObject("info");
        if (info != null) {
            Gson gson = new Gson();
            // For a non-null info the instanceof checks always hold, so both steps go through the
            // NBS instrumentation helpers.
            String gsonString = !(info instanceof JSONObject) ? info.toString() : NBSJSONObjectInstrumentation.toString(info);
            orderInfo = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, gsonString, PayInfo.class) : gson.fromJson(gsonString, PayInfo.class);
        }
    }

    @Override
    protected void onError(int code, String errorMsg) {
        // With a null callback the error is dropped without notice.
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

    /**
     * Null until a response carries an "info" object.
     */
    public PayInfo getOrderInfo() {
        return orderInfo;
    }
}
