package unnamed;

import org.json.JSONObject;

/**
 * Fetches what the server shares for a message's channel (its name, summary and image) and
 * merges the answer into the message through setParams. SharePopup.startShare sends it before
 * the popup shows; on success getShareMessage gives the updated message.
 */
public class ShareMessageTask extends ApiTask {
    private final BaseShareMessage message;

    public ShareMessageTask(TaskListener listener, int type, BaseShareMessage message, boolean target) {
        super(listener);
        this.message = message;
        this.request = new ApiRequest("channel/share-info");
        this.request.putParam("type", type);
        this.request.putParam("channel_id", message == null ? null : message.getAppPath());
        this.request.putParam("target", target ? 1 : 0);
        this.name = "share-info";
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONObject channel = json.optJSONObject("channel");
        if (channel != null && message != null) {
            message.setParams(Channel.fromJson(channel));
        }
    }

    public BaseShareMessage getShareMessage() {
        return message;
    }
}
