package unnamed;

import org.json.JSONObject;

/**
 * Asks the API server for the state of the logged-in account; the answer is kept for toJson.
 */
public class StatusRequest extends ApiTask implements UserApi.JsonResponse {
    private JSONObject response;

    public StatusRequest(TaskListener listener) {
        super(listener);
        this.name = "get-status";
        this.request = new ApiRequest("user/get-status");
        this.request.setMethod("GET");
    }

    @Override
    protected void handleJson(JSONObject json) {
        response = json;
    }

    @Override
    public JSONObject toJson() {
        return response;
    }
}
