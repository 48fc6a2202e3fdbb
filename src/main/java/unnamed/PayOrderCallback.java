/*
 * Receives the outcome of a pay/order request: the response JSON on success, or an error code and
 * message.
 */
package unnamed;

import org.json.JSONObject;

public interface PayOrderCallback<T extends PayOrderRequest> {

    void onSuccess(T request, JSONObject response);

    void onError(T request, int code, String errorMsg);
}
