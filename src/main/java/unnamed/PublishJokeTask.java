package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Publishes a joke: its text and the pictures already uploaded, signed with the publish token.
 */
public class PublishJokeTask extends ApiTask {
    private final JSONObject body = new JSONObject();

    public PublishJokeTask(String content, List<PublishItem> pictures, String token, TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("ugc/publish");
        this.name = "ugc-publish";
        this.request.setMethod("POST");
        this.usePost = true;
        JSONArray images = new JSONArray();
        for (PublishItem item : pictures) {
            if (item.status == PublishItem.UploadStatus.STATUS_UPLOAD_SUCC && item.filePath != null) {
                images.put(item.filePath);
            }
        }
        try {
            body.put("content", content);
            body.put("token", token);
            body.put("images", images);
        } catch (JSONException e) {
            // only a null key throws
        }
    }

    /** The post goes as a JSON body: its text, the publish token and the uploaded pictures' urls. */
    @Override
    protected int writeRequestBody(OutputStream output) throws WorkflowException {
        return writeBytes(output, body.toString().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    protected void handleJson(JSONObject json) {
        this.response = new ApiResult(json);
    }
}
