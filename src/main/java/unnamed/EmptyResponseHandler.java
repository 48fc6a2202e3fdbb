package unnamed;

import org.json.JSONObject;

/**
 * A request whose reply carries nothing but its status, such as unbinding an account: only
 * success or failure matters.
 */
public class EmptyResponseHandler extends ApiTask {
    public EmptyResponseHandler(String path, TaskListener listener) {
        super(listener);
        this.request = new ApiRequest(path);
        this.name = path;
    }

    @Override
    protected void handleJson(JSONObject json) {
    }
}
