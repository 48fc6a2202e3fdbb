package unnamed;

import org.json.JSONObject;

/**
 * Fetches the publish settings; their token (URL-safe Base64) is kept for the upload of
 * pictures and the publishing of a post.
 */
public class PublishConfigTask extends ApiTask {
    private String token;

    public PublishConfigTask(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("ugc/publish-config");
        this.name = "ugc-publish-config";
    }

    /** The token as the server sent it. */
    public String toJson() {
        return token;
    }

    @Override
    protected void handleJson(JSONObject json) {
        this.response = new ApiResult(json);
        this.token = json.optString("token", null);
    }
}
