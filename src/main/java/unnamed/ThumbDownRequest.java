package unnamed;

import org.json.JSONObject;

/**
 * Gives a document a thumb down; the server answers with the document's thumb-down count.
 */
public class ThumbDownRequest extends ApiTask {
    private int thumbCount;

    public ThumbDownRequest(String docId, String logMeta, String impId, TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("interact/thumb-down");
        this.name = "thumb-down";
        this.request.putParam("docid", docId);
        this.request.putParam("meta", logMeta);
        this.request.putParam("impid", impId);
    }

    public int getThumbCount() {
        return thumbCount;
    }

    @Override
    protected void handleJson(JSONObject json) {
        this.response = new ApiResult(json);
        this.thumbCount = json.optInt("thumb_down_count", 0);
    }
}
