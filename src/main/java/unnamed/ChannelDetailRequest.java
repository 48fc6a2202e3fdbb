package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the details of the given channels of a group.
 */
public class ChannelDetailRequest extends ApiTask {
    private final List<Channel> channels = new ArrayList<>();

    public ChannelDetailRequest(unnamed.TaskListener listener) {
        super(listener);
        request = new ApiRequest("channel/detail");
        request.setMethod("GET");
        name = "channel-detail";
    }

    public void fetch(String groupId, String[] ids) {
        request.putParam("group_id", groupId);
        if (ids != null) {
            request.putParam("channel_ids", TextUtils.join(",", ids));
        }
    }

    public List<Channel> getChannels() {
        return channels;
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONArray array = json.optJSONArray("channels");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                channels.add(Channel.fromJson(item));
            }
        }
    }
}
