package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * Fetches the channels offered to a group's channel editor.
 */
public class RecommendResult extends ApiTask {
    private final LinkedList<Channel> channels = new LinkedList<>();

    public RecommendResult(unnamed.TaskListener listener) {
        super(listener);
        request = new ApiRequest("group/get-user-channels");
        request.setMethod("GET");
        name = "group-get-user-channels";
    }

    public void setGroup(String groupId, String groupFromId) {
        request.putParam("group_id", groupId);
        request.putParam("group_fromid", groupFromId);
    }

    public LinkedList<Channel> getChannels() {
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
