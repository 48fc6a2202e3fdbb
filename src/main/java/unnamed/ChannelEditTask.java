package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;

/**
 * Adds and removes channels of a group on the server in one request. Added channels may carry
 * only a name; the server answers with their ids, and with the ids it deleted.
 */
public class ChannelEditTask extends ApiTask {
    private LinkedList<String> deletedChannels;
    private LinkedList<Channel> updatedChannels;

    public ChannelEditTask(unnamed.TaskListener listener) {
        super(listener);
        request = new ApiRequest("channel/batch-update");
        request.setMethod("POST");
        usePost = true;
        name = "channel-batch-update";
    }

    public void buildBody(List<Channel> addChannels, List<Channel> removeChannels, String from, String groupId) {
        JSONArray add = new JSONArray();
        JSONArray remove = new JSONArray();
        try {
            for (int i = 0; addChannels != null && i < addChannels.size(); i++) {
                Channel c = addChannels.get(i);
                JSONObject item = new JSONObject();
                item.put("id", c.channelId);
                item.put("name", c.name);
                add.put(item);
            }
        } catch (JSONException e) {
            // string values under fixed keys cannot fail
        }
        for (int i = 0; removeChannels != null && i < removeChannels.size(); i++) {
            remove.put(removeChannels.get(i).channelId);
        }
        request.putParam("group_id", groupId);
        request.putParam("from", from);
        request.putParam("add", add.toString());
        request.putParam("delete", remove.toString());
    }

    public LinkedList<String> getDeletedChannels() {
        return deletedChannels;
    }

    public LinkedList<Channel> getUpdatedChannels() {
        return updatedChannels;
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONArray deleted = json.optJSONArray("deleted");
        if (deleted != null) {
            deletedChannels = new LinkedList<>();
            for (int i = 0; i < deleted.length(); i++) {
                deletedChannels.add(deleted.optString(i));
            }
        }
        JSONArray updated = json.optJSONArray("channels");
        if (updated != null) {
            updatedChannels = new LinkedList<>();
            for (int i = 0; i < updated.length(); i++) {
                JSONObject item = updated.optJSONObject(i);
                if (item != null) {
                    updatedChannels.add(Channel.fromJson(item));
                }
            }
        }
    }
}
