package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Replaces a group's channel list on the server (the order given, and the ids to delete), or
 * creates the group when it has no id yet. The server answers with the stored group.
 */
public class ChannelUpdateRequest extends ApiTask {
    private ChannelGroup3 group;

    public ChannelUpdateRequest(unnamed.TaskListener listener) {
        super(listener);
        request = new ApiRequest("group/group-update");
        request.setMethod("GET");
        name = "group-update";
    }

    public void update(String groupId, String groupName, String[] channelIds, String[] names, String[] deletedIds) {
        request.putParam("group_id", groupId);
        request.putParam("group_name", groupName);
        if (channelIds != null) {
            request.putParam("channel_ids", joinNonNull(channelIds));
        }
        if (names != null) {
            request.putParam("channel_names", joinNonNull(names));
        }
        if (deletedIds != null) {
            request.putParam("deleted_ids", joinNonNull(deletedIds));
        }
    }

    private static String joinNonNull(String[] values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(value);
            }
        }
        return builder.toString();
    }

    public ChannelGroup3 getGroup() {
        return group;
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONObject groupJson = json.optJSONObject("group");
        if (groupJson != null) {
            group = ChannelGroup3.parseGroup(groupJson);
        }
    }
}
