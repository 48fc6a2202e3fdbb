package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;

/**
 * Fetches the user's channel groups (the navigation's groups and app entries) from
 * group/get-user-channels. The answer's "channels" are parsed as groups, in order.
 */
public class AppListRequest extends ApiTask {
    private final LinkedList<ChannelGroup3> groups = new LinkedList<>();

    public AppListRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("group/get-user-channels");
        this.name = "get-user-channels";
    }

    @Override
    protected void handleJson(JSONObject json) {
        groups.clear();
        // the reader's glory rank, which the home's badge shows (GloryChannelFragment)
        if (json.has("title")) {
            GlobalDataCache.getInstance().getUserData().setTitle(json.optString("title"));
        }
        JSONArray items = json.optJSONArray("channels");
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.length(); i++) {
            ChannelGroup3 group = ChannelGroup3.parseGroup(items.optJSONObject(i));
            if (group != null) {
                groups.add(group);
            }
        }
    }

    public LinkedList<ChannelGroup3> getGroups() {
        return groups;
    }

    public List<ChannelGroup3> getChannelList() {
        return groups;
    }

    public List<ChannelGroup3> getChannelGroups() {
        return groups;
    }

    public ApiResult getApiResult() {
        return getResponse();
    }
}
