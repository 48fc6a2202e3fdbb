package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * The realtime log: one user action (a card click, a share, a subscription, a page closed...)
 * sent at once to the API host, as a JSON body {"task":"realtimelog","date":...,"userid":...,
 * "log":{"action":...,fields}}. Each report method names the action and fills its fields; the
 * caller then queues the request.
 */
public class RealtimeLogRequest extends ApiTask {
    private final JSONObject log = new JSONObject();

    public RealtimeLogRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("interact/realtime-log");
        this.request.setMethod("POST");
        this.usePost = true;
        this.name = "realtime-log";
    }

    /** The fields of the action as they stand. */
    public JSONObject getLog() {
        return log;
    }

    /**
     * Null values are left out; an array of strings becomes a JSON array, any other object
     * (a card, an item) is named by the ids passed beside it and not sent itself.
     */
    private RealtimeLogRequest put(String key, Object value) {
        if (value instanceof String[]) {
            JSONArray array = new JSONArray();
            for (String item : (String[]) value) {
                array.put(item);
            }
            value = array;
        }
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            JsonUtils.putSafely(log, key, value instanceof CharSequence ? value.toString() : value);
        }
        return this;
    }

    private RealtimeLogRequest action(String action) {
        return put("action", action);
    }

    @Override
    protected int writeRequestBody(OutputStream stream) throws WorkflowException {
        JSONObject body = new JSONObject();
        JsonUtils.putSafely(body, "task", "realtimelog");
        JsonUtils.putSafely(body, "date", DateUtil.now());
        Account2 account = GlobalDataCache.getInstance().getAccount();
        if (account != null) {
            JsonUtils.putSafely(body, "userid", String.valueOf(account.userId));
        }
        JsonUtils.putSafely(body, "log", log);
        byte[] bytes = body.toString().getBytes(Charset.forName("UTF-8"));
        try {
            stream.write(bytes);
        } catch (IOException e) {
            throw new WorkflowException(8);
        }
        return detectJsonBody(bytes);
    }

    @Override
    protected void handleJson(JSONObject json) {
    }

    /** Queues the request; the names the callers use for it. */
    public void submit() {
        waitUntilReady();
    }

    public void report() {
        waitUntilReady();
    }

    public void tryStart() {
        waitUntilReady();
    }

    public void reportCardClick(Object docId, Object cardType, Object impId, Object meta) {
        action("clickCard").put("docid", docId).put("ctype", cardType).put("impid", impId).put("meta", meta);
    }

    public void reportCardClickWithType(Object docId, Object impId, Object meta, Object pageId, Object cardType, Object source) {
        reportCardClick(docId, cardType, impId, meta);
        put("pageid", pageId).put("source", source);
    }

    public void setClickParams(Object docId, Object ctype, Object displayType, Object impId, Object extra, Object images) {
        action("clickDoc").put("docid", docId).put("ctype", ctype).put("dtype", displayType)
                .put("impid", impId).put("extra", extra).put("images", images);
    }

    public void reportButton(int reportMode, int position) {
        put("report_mode", reportMode).put("position", position);
    }

    public void setLogParams(Object source, Object page, Object action, Object extra) {
        put("log_source", source).put("log_page", page).put("action", action).put("extra", extra);
    }

    public void reportClickDoc(Object docId, Object card, int position, Object source, Object docType) {
        action("clickDoc").put("docid", docId).put("position", position).put("source", source).put("ctype", docType);
    }

    public void reportDocAction(Object card, Object id, Object action, Object meta) {
        action(action == null ? null : action.toString()).put("id", id).put("meta", meta);
    }

    public void reportDocActionTyped(Object action, Object channelId, Object item, int position, Object source, Object ctype) {
        action(action == null ? null : action.toString()).put("channelid", channelId).put("position", position)
                .put("source", source).put("ctype", ctype);
    }

    public void reportDocDefault(Object docId, Object action) {
        action(action == null ? null : action.toString()).put("docid", docId);
    }

    public void reportPushDocClick(Object docId, Object pushMeta, Object action, Object groupFromId, Object sourceDocId) {
        action(action == null ? null : action.toString()).put("docid", docId).put("push_meta", pushMeta)
                .put("group_fromid", groupFromId).put("source_docid", sourceDocId);
    }

    public void reportChannelSubscribe(Object channelId, Object pushMeta, Object name) {
        action("subscribeChannel").put("channelid", channelId).put("push_meta", pushMeta).put("name", name);
    }

    public void setChannelInfo(Object channelId, Object sourceId, Object name) {
        action("createChannel").put("channelid", channelId).put("source_id", sourceId).put("name", name);
    }

    public void reportBrowserChannel(Object channelId, Object docIds) {
        action("browseChannel").put("channelid", channelId).put("docids", docIds);
    }

    public void reportWemediaWidget(Object id, Object channelId, Object name) {
        action("wemediaWidget").put("id", id).put("channelid", channelId).put("name", name);
    }

    public void reportWemediaCreate(String[] fromIds, Object sourceTag, Object sourceId, Object sourceName) {
        action("wemediaCreate").put("fromids", fromIds).put("source_tag", sourceTag).put("source_id", sourceId)
                .put("source_name", sourceName);
    }

    public void reportWemediaClick(Object fromId, Object sourceTag, Object sourceId, Object sourceName) {
        action("wemediaClick").put("fromid", fromId).put("source_tag", sourceTag).put("source_id", sourceId)
                .put("source_name", sourceName);
    }

    public void reportWebViewClose(Object docId, Object action, Object docType, long viewTime, Object sourceTag) {
        action(action == null ? null : action.toString()).put("docid", docId).put("ctype", docType)
                .put("view_time", viewTime).put("source_tag", sourceTag);
    }

    public void reportFendaClick(Object channelId, Object cType, Object url, Object docType, long viewSeconds, Object sourceTag) {
        action("fendaClick").put("channelid", channelId).put("ctype", cType).put("url", url).put("dtype", docType)
                .put("view_time", viewSeconds).put("source_tag", sourceTag);
    }

    public void reportShareDocWithSn(Object appPath, Object item, Object sourceType, Object page, Object target, Object sn) {
        action("shareDoc").put("app_path", appPath).put("source_type", sourceType).put("page", page)
                .put("target", target).put("sn", sn);
    }

    /** A share from the share popup: the document, where it was shared from and to which target. */
    public void reportShare(Object docId, Object item, Object sourceType, Object sourceId, Object target) {
        action("shareDoc").put("docid", docId).put("source_type", sourceType).put("source_id", sourceId)
                .put("target", target);
    }

    public void reportCardShare(Object docId, Object item, Object sourceType, Object sourceId, Object target, int cardType) {
        reportShare(docId, item, sourceType, sourceId, target);
        put("ctype", cardType);
    }

    public void reportConditionalShare(BaseShareMessage item, Object sourceType, Object sourceId, Object target) {
        reportShare(item.getAppPath(), item, sourceType, sourceId, target);
    }

    public void reportPlainShare(BaseShareMessage item, Object sourceType, Object sourceId, Object target) {
        reportShare(null, item, sourceType, sourceId, target);
    }

    public void setViewLog(Object docId, Object item, Object page) {
        action("viewDoc").put("docid", docId).put("page", page);
    }

    public void setRelatedLogDefault(Object item, Object date, Object docId, Object related, Object ctype, Object source) {
        action("viewRelated").put("date", date).put("docid", docId).put("related", related).put("ctype", ctype)
                .put("source", source);
    }

    public void setRelatedLog(Object item, Object date, Object docId, Object related, Object ctype, Object source, Object position) {
        setRelatedLogDefault(item, date, docId, related, ctype, source);
        put("position", position);
    }

    public void reportDocViewFull(Object head, Object date, Object channelId, Object feed, Object ctype, Object source, Object page) {
        action("viewFull").put("date", date).put("channelid", channelId).put("docs", feed).put("ctype", ctype)
                .put("source", source).put("page", page);
    }

    public void reportPictureGallery(Object docId, Object channelId, Object channelFromId, Object impId, Object position,
                                     Object meta, Object time, Object widths, Object heights) {
        action("viewGallery").put("docid", docId).put("channelid", channelId).put("channel_fromid", channelFromId)
                .put("impid", impId).put("position", position).put("meta", meta).put("ts", time)
                .put("widths", widths).put("heights", heights);
    }

    public void reportVideoPlay(Object docId, Object channelId, Object channelFromId, Object impId, Object playTime,
                                Object duration, Object meta, Object source, Object videoType, Object pageId) {
        action("playVideo").put("docid", docId).put("channelid", channelId).put("channel_fromid", channelFromId)
                .put("impid", impId).put("play_time", playTime).put("duration", duration).put("meta", meta)
                .put("source", source).put("video_type", videoType).put("pageid", pageId);
    }

    public void sendKuaishouFeedback(Object feedbackId, Object event, Object network) {
        action("thirdFeedback").put("feedback_id", feedbackId).put("event", event).put("net", network);
    }

    public void setInstalledApp(Object packageName, Object uid, Object label) {
        action("installApp").put("package", packageName).put("uid", uid).put("label", label);
    }

    public void setRemovedApp(Object packageName, Object uid) {
        action("removeApp").put("package", packageName).put("uid", uid);
    }

    public void setReplacedApp(Object packageName, Object uid) {
        action("replaceApp").put("package", packageName).put("uid", uid);
    }
}
