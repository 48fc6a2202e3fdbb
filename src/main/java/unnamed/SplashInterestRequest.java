/*
 * Requests the splash question from bucket/get-splash-interest; handleJson ignores the reply, so
 * the TaskListener reads the response instead.
 */
package unnamed;

import org.json.JSONObject;

public class SplashInterestRequest extends ApiTask {
    public SplashInterestRequest(TaskListener listener) {
        super(listener);
        request = new ApiRequest("bucket/get-splash-interest");
        name = "get-splash-interest";
    }

    @Override
    protected void handleJson(JSONObject data) {

    }
}
