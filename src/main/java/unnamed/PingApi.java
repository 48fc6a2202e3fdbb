package unnamed;

import org.json.JSONObject;

/**
 * Answers a "ping" push: tells the server that the push for this document arrived. Nobody waits
 * for the answer.
 */
public class PingApi extends ApiTask {

    public PingApi(String docId) {
        super(null);
        request = new ApiRequest("push/ping");
        request.putParam("docid", docId);
        this.name = "ping";
    }

    @Override
    protected void handleJson(JSONObject json) {
    }
}
