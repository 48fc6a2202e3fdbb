package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Publishes a joke: its text and the pictures already uploaded, signed with the publish token.
 */
public class PublishJokeTask extends ApiTask {
    public PublishJokeTask(String content, List<PublishItem> pictures, String token, TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("ugc/publish");
        this.name = "ugc-publish";
        this.request.setMethod("POST");
        this.usePost = true;
        this.request.putParam("content", content);
        this.request.putParam("token", token);
        JSONArray images = new JSONArray();
        for (PublishItem item : pictures) {
            if (item.status == PublishItem.UploadStatus.STATUS_UPLOAD_SUCC && item.filePath != null) {
                images.put(item.filePath);
            }
        }
        this.request.putParam("images", images.toString());
    }

    @Override
    protected void handleJson(JSONObject json) {
        this.response = new ApiResult(json);
    }
}
