package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subscribes channels to a group on the server, by id or, for a channel without one, by name. The
 * server answers with the subscribed channel.
 */
public class ChannelActionRequest extends ApiTask {
    String groupId;
    private Channel channel;

    public ChannelActionRequest(unnamed.TaskListener listener) {
        super(listener);
        request = new ApiRequest("channel/create");
        request.setMethod("GET");
        name = "channel-create";
    }

    public void setParams(String channelName, String channelId, String from, String groupId, int traceAction) {
        if (!android.text.TextUtils.isEmpty(channelId)) {
            request.putParam("channel_id", channelId);
        } else {
            request.putParam("word", channelName);
        }
        putCommon(from, groupId, traceAction);
    }

    public void setParams(String[] channelIds, String from, String groupId, int traceAction) {
        request.putParam("channel_id", android.text.TextUtils.join(",", channelIds));
        putCommon(from, groupId, traceAction);
    }

    private void putCommon(String from, String groupId, int traceAction) {
        this.groupId = groupId;
        request.putParam("group_id", groupId);
        request.putParam("from", from);
        request.putParam("position", traceAction);
    }

    public void setAction(int action) {
        request.putParam("action", action);
    }

    public void setFlags(int flags) {
        request.putParam("type", flags);
    }

    public Channel getChannel() {
        return channel;
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONArray channels = json.optJSONArray("channels");
        JSONObject first = channels != null ? channels.optJSONObject(0) : json.optJSONObject("channel");
        if (first != null) {
            channel = Channel.fromJson(first);
        }
    }
}
