/*
 * Sends a like for a document to interact/like-news, either from separate values or from a
 * NewsItem2, and reads back the new like count and a uid. handleJson also raises the application's
 * sFavoriteChanged flag before passing the response on to ObservableApiTask. When retry is
 * allowed, onAbort resends the built URL through ChannelUtil.sendRequest.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import org.json.JSONObject;

public class LikeNewsRequest extends ObservableApiTask {
    private String docId = null;
    private String uid = null;
    int likeCount = 0;

    public LikeNewsRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("interact/like-news");
        this.name = "like-news";
        this.allowRetry = true;
    }

    public int toJson() {
        return this.likeCount;
    }

    public String getDocId() {
        return this.docId;
    }

    public void setLikeParams(String docId, String channelId, int dtype, int dataType, boolean inContent, String topicId, String logMeta, String impId) {
        this.docId = docId;
        this.request.putParam("docid", docId);
        if(!TextUtils.isEmpty(channelId)) {
            this.request.putParam("channel_id", channelId);
        }

        // dtype is sent only when NewsItem2 accepts it as valid.
        if(NewsItem2.isValidDtype(dtype)) {
            this.request.putParam("dtype", dtype);
        }

        this.request.putParam("type", "doc");
        this.request.putParam("data_type", dataType);
        this.request.putParam("in_content", inContent);
        if(!TextUtils.isEmpty(topicId)) {
            this.request.putParam("topic_id", topicId);
        }

        // log_meta is always sent here, but setLikeDocParams sends it only when it is non-empty.
        this.request.putParam("log_meta", logMeta);
        if(!TextUtils.isEmpty(impId)) {
            this.request.putParam("impid", impId);
        }

        this.request.putParam("itemid", docId);
    }

    /**
     * doc must be non-null. Its docId, logMeta and impId take the place of the separate arguments
     * used by setLikeParams.
     */
    public void setLikeDocParams(NewsItem2 doc, String channelId, int dataType, boolean in, String topicId, int titleSn) {
        this.docId = doc.docId;
        this.request.putParam("docid", this.docId);
        if(!TextUtils.isEmpty(channelId)) {
            this.request.putParam("channel_id", channelId);
        }

        // Only Joke items add a dtype.
        if(doc instanceof Joke) {
            this.request.putParam("dtype", ((Joke)doc).dtype);
        }

        this.request.putParam("type", "doc");
        this.request.putParam("data_type", dataType);
        this.request.putParam("in_content", in);
        this.request.putParam("title_sn", titleSn);
        if(!TextUtils.isEmpty(topicId)) {
            this.request.putParam("topic_id", topicId);
        }

        if(!TextUtils.isEmpty(doc.logMeta)) {
            this.request.putParam("log_meta", doc.logMeta);
        }

        if(!TextUtils.isEmpty(doc.impId)) {
            this.request.putParam("impid", doc.impId);
        }

        this.request.putParam("itemid", this.docId);
    }

    public String getUidValue() {
        return this.uid;
    }

    @Override
    protected void handleJson(JSONObject json) {
        // Set even when json is null, before any values are read.
        HipuApplication.sFavoriteChanged = true;
        if(json != null) {
            this.likeCount = JsonUtils.getInt(json, "like", 0);
            this.uid = JsonUtils.getString(json, "uid");
        }

        // Passes the response on after likeCount and uid are set.
        super.handleJson(json);
    }

    @Override
    protected void onAbort() {
        if(this.allowRetry) {
            ChannelUtil.sendRequest("interact/like-news", this.request.buildUrl(), null, false);
        }

    }
}
