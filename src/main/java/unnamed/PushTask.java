package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the newest pushed article for the fake push banner. getPayload gives it in the shape
 * PushData.parse reads: {"code":0,"doc":{"docid","title","summary","img"}}, or null when no push
 * came back.
 */
public class PushTask extends ApiTask {
    private JSONObject payload;

    public PushTask(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("push/get-push");
        this.request.putParam("count", 1);
        this.name = "get-push";
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONArray list = json.optJSONArray("result");
        JSONObject doc = list == null ? null : list.optJSONObject(0);
        if (doc == null) {
            return;
        }
        try {
            if (!doc.has("img")) {
                doc.put("img", doc.optString("image"));
            }
            payload = new JSONObject().put("code", json.optInt("code")).put("doc", doc);
        } catch (JSONException e) {
            payload = null;
        }
    }

    public JSONObject getPayload() {
        return payload;
    }
}
