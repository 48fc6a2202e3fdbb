package unnamed;

import org.json.JSONObject;

/**
 * Gives a document (or a feed) a thumb up; the server answers with its thumb-up count.
 */
public class ThumbUpTask extends ApiTask {
    private int thumbCount;

    public ThumbUpTask(String docId, String logMeta, String impId, String source, TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("interact/thumb-up");
        this.name = "thumb-up";
        this.request.putParam("docid", docId);
        this.request.putParam("meta", logMeta);
        this.request.putParam("impid", impId);
        this.request.putParam("source", source);
    }

    /** The count the page shows now; the server's answer replaces it. */
    public ThumbUpTask(String docId, String logMeta, String impId, int upCount, TaskListener listener) {
        this(docId, logMeta, impId, (String) null, listener);
        this.thumbCount = upCount;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    @Override
    protected void handleJson(JSONObject json) {
        this.response = new ApiResult(json);
        this.thumbCount = json.optInt("thumb_up_count", thumbCount);
    }
}
