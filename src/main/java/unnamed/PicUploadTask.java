package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads one picture of a post, with the publish token; the server answers with the picture's
 * url, which the post then names.
 */
public class PicUploadTask extends MultipartUploadTask {
    public PicUploadTask(String filePath, String token, UploadListener listener) {
        super(filePath, "file", listener);
        formFields.put("token", token == null ? "" : token);
    }

    @Override
    protected boolean isSuccess(JSONObject json) {
        return json.optInt("code", -1) == 0;
    }

    @Override
    protected String buildUrl() {
        return new ApiRequest("ugc/upload-image").buildUrl();
    }

    @Override
    protected String parseResult(JSONObject json) {
        JSONObject result = json.optJSONObject("result");
        return result != null ? result.toString() : json.optString("url");
    }

    /** The uploaded picture's url, or null before a successful answer. */
    public String getUrl() {
        List<PublishItem> items = getUploadedItems();
        return items.isEmpty() ? null : items.get(0).filePath;
    }

    /** The uploaded picture: its url in filePath and the server's answer in extra. */
    public List<PublishItem> getUploadedItems() {
        List<PublishItem> items = new ArrayList<PublishItem>();
        if (result == null) {
            return items;
        }
        PublishItem item = new PublishItem();
        try {
            JSONObject json = new JSONObject(result);
            item.extra = json;
            item.filePath = json.optString("url");
        } catch (Exception e) {
            item.filePath = result;
        }
        items.add(item);
        return items;
    }
}
