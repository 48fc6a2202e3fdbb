/*
 * Reports a dislike to interact/dislike-news. Several setters each fill a different parameter set
 * for different calling contexts. Retries are allowed from the constructor, and in that case
 * onAbort resends the built URL as a separate request through ChannelUtil.sendRequest. The
 * response body is not read.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class DislikeNewsRequest extends ApiTask {
    String newsId = null;

    public DislikeNewsRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("interact/dislike-news");
        this.name = "dislike-news";
        this.allowRetry = true;
    }

    /**
     * A reason of -1 leaves the reason param out. channelId, topicId and impId are left out when
     * empty, while meta and in_content are always sent.
     */
    public void setDislikeParams(String newsId, String channelId, int dataType, int reason, boolean in, String topicId, String meta, String impId) {
        this.newsId = newsId;
        this.request.putParam("docid", newsId);
        if(!TextUtils.isEmpty(channelId)) {
            this.request.putParam("channel_id", channelId);
        }

        this.request.putParam("data_type", dataType);
        if(reason != -1) {
            this.request.putParam("reason", reason);
        }

        this.request.putParam("in_content", in);
        if(!TextUtils.isEmpty(topicId)) {
            this.request.putParam("topic_id", topicId);
        }

        this.request.putParam("meta", meta);
        if(!TextUtils.isEmpty(impId)) {
            this.request.putParam("impid", impId);
        }

        this.request.putParam("itemid", newsId);
    }

    /**
     * Page dislikes always send in_content as false and carry pageid and ctype.
     */
    public void setDislikePageParams(String docId, String channelId, int dataType, String pageid, String ctype) {
        this.newsId = docId;
        this.request.putParam("docid", docId);
        if(!TextUtils.isEmpty(channelId)) {
            this.request.putParam("channel_id", channelId);
        }

        this.request.putParam("data_type", dataType);
        this.request.putParam("itemid", docId);
        this.request.putParam("pageid", pageid);
        this.request.putParam("ctype", ctype);
        this.request.putParam("in_content", false);
    }

    /**
     * Sends only itemid, ctype and, when non-empty, dlkreason. No docid is sent.
     */
    public void setDislikeReasonParams(String docId, String ctype, String reason) {
        this.newsId = docId;
        this.request.putParam("itemid", docId);
        this.request.putParam("ctype", ctype);
        if(!TextUtils.isEmpty(reason)) {
            this.request.putParam("dlkreason", reason);
        }

    }

    /**
     * Sends uids and title_sn and records no newsId.
     */
    public void setDislikeUidsParams(String uids, int titleSn) {
        this.request.putParam("uids", uids);
        this.request.putParam("title_sn", titleSn);
    }

    /**
     * Here a dataType of -1 leaves data_type out, and the itemid argument is sent as impid.
     */
    public void setDislikeDetailParams(String docid, String channelId, String meta, String itemid, int dataType, boolean in, String detail, String channel_fromids) {
        this.request.putParam("docid", docid);
        if(!TextUtils.isEmpty(channelId)) {
            this.request.putParam("channel_id", channelId);
        }

        if(dataType != -1) {
            this.request.putParam("data_type", dataType);
        }

        this.request.putParam("meta", meta);
        this.request.putParam("impid", itemid);
        this.request.putParam("in_content", in);
        this.request.putParam("detail", detail);
        if(!TextUtils.isEmpty(channel_fromids)) {
            this.request.putParam("channel_fromids", channel_fromids);
        }

    }

    @Override
    protected void handleJson(JSONObject json) {
    }

    @Override
    protected void onAbort() {
        // allowRetry is set in the constructor, so the same URL is resent unless something clears
        // the flag.
        if(this.allowRetry) {
            ChannelUtil.sendRequest("interact/dislike-news", this.request.buildUrl(), null, false);
        }

    }
}
