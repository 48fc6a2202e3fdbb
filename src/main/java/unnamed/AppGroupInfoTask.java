package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the channels an app group can take, by category: the category names in order and, for
 * each, a group holding its channels.
 */
public class AppGroupInfoTask extends ApiTask {
    private final boolean reentry;
    private final List<String> categoryNames = new ArrayList<>();
    private final List<ChannelGroup3> channelGroups = new ArrayList<>();

    /** reentry: the page asks again after it was shown before. */
    public AppGroupInfoTask(TaskListener listener, boolean reentry) {
        super(listener);
        this.reentry = reentry;
        request = new ApiRequest("group/app-group-categories");
        name = "app-group-categories";
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONArray categories = json == null ? null : json.optJSONArray("categories");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            if (category == null) {
                continue;
            }
            ChannelGroup3 group = new ChannelGroup3();
            group.name = category.optString("name");
            JSONArray channels = category.optJSONArray("channels");
            for (int j = 0; channels != null && j < channels.length(); j++) {
                Channel channel = Channel.fromJson(channels.optJSONObject(j));
                if (channel != null) {
                    group.channels.add(channel);
                }
            }
            categoryNames.add(group.name);
            channelGroups.add(group);
        }
    }

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public List<ChannelGroup3> getChannelGroups() {
        return channelGroups;
    }

    public boolean isReentry() {
        return reentry;
    }
}
