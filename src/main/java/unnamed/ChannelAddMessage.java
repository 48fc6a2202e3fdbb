package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * Fetches the words suggested for search: the hints that rotate in a channel's search box, or the
 * words recommended on the search page. Each word comes as a channel.
 */
public class ChannelAddMessage extends ApiTask {
    private final LinkedList<Channel> channels = new LinkedList<>();
    private int hintStep;
    private boolean shimmerEnabled;

    /**
     * For a channel's hints: the page, group and channel; for the search page: "search", the app,
     * the device, the typed word and its type.
     */
    public ChannelAddMessage(unnamed.TaskListener listener, int start, String pageTag, String first, String second, String word, String type) {
        super(listener);
        request = new ApiRequest("search/hint-words");
        request.setMethod("GET");
        name = "search-hint-words";
        request.putParam("start", start);
        request.putParam("page", pageTag);
        request.putParam("group_id", first);
        request.putParam("group_fromid", second);
        request.putParam("word", word);
        request.putParam("type", type);
    }

    public void setLimit(int limit) {
        request.putParam("count", limit);
    }

    public LinkedList<Channel> getChannels() {
        return channels;
    }

    public int getHintStep() {
        return hintStep;
    }

    public boolean isShimmerEnabled() {
        return shimmerEnabled;
    }

    public ApiResult getApiResult() {
        return getResponse();
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONArray array = json.optJSONArray("result");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                channels.add(Channel.fromJson(item));
            }
        }
        hintStep = json.optInt("hint_step", 0);
        shimmerEnabled = json.optBoolean("shimmer", false);
    }
}
