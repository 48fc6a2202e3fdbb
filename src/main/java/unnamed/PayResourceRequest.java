/*
 * Fetches the details of a paid resource with a GET to pay/resource using the action get_detail.
 * The response's "info" object is parsed into an Album, which toJson returns.
 */
package unnamed;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class PayResourceRequest extends ApiTask {

    private Album resource;

    public PayResourceRequest(String payOwner, String rid, TaskListener dispatcher) {
        super(dispatcher);
        request = new ApiRequest("pay/resource");
        request.setMethod("GET");
        name = "pay-resource";
        allowRetry = true;
        request.putParam("action", "get_detail");
        request.putParam("cp_number", payOwner);
        request.putParam("rid", rid);
        // The user id comes from the global account when the request is built, not when it is
        // sent.
        request.putParam("userid", GlobalDataCache.getInstance().getAccount().userId);
    }

    @Override
    protected void handleJson(JSONObject jsonObject) {
        // Without an "info" object, resource is left unchanged, so toJson returns null on first
        // use.
        JSONObject info = jsonObject.optJSONObject("info");
        if (info != null) {
            Gson gson = new Gson();
            String gsonString = !(info instanceof JSONObject) ? info.toString() : NBSJSONObjectInstrumentation.toString(info);

            resource = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, gsonString, Album.class) :  gson.fromJson(gsonString, Album.class);
        }
    }

    /**
     * Returns the parsed Album, not JSON text.
     */
    public Album toJson() {
        return resource;
    }
}
