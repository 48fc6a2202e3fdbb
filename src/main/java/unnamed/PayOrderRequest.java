package unnamed;

import org.json.JSONObject;

/**
 * All pay/order calls share PayOrderDispatcher, which calls toJson on success and onError
 * otherwise. The raw response is kept in responseJson for subclasses.
 */
public abstract class PayOrderRequest extends ApiTask{

    protected JSONObject responseJson;

    public PayOrderRequest(OrderAction action){
        super(new PayOrderDispatcher());

        request = new ApiRequest("pay/order");
        request.setMethod("GET");
        name = "pay-order";
        allowRetry = true;
        request.putParam("action", action.action);
    }

    @Override
    protected void handleJson(JSONObject jsonObject) {
        responseJson = jsonObject;
    }

    protected abstract void onError(int code, String errorMsg);
    protected abstract void toJson();
}
