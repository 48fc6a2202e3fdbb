package unnamed;

import org.json.JSONObject;

/**
 * Unsubscribes one channel, by id, on the server.
 */
public class ChannelSubscription extends ApiTask {
    private String channelId;

    public ChannelSubscription(unnamed.TaskListener listener) {
        super(listener);
        request = new ApiRequest("channel/delete");
        request.setMethod("GET");
        name = "channel-delete";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
        request.putParam("channel_id", channelId);
    }

    public String getChannelId() {
        return channelId;
    }

    @Override
    protected void handleJson(JSONObject json) {
    }
}
