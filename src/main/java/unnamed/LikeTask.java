package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks the server for the channels whose names match a word, as the search pages suggest them.
 */
public class LikeTask extends ApiTask {
    private CopyOnWriteArrayList<Channel> channels;

    public LikeTask(TaskListener listener, String word, String type) {
        super(listener);
        this.request = new ApiRequest("search/channel-suggest");
        this.name = "search-channel-suggest";
        this.request.putParam("word", word);
        if (type != null) {
            this.request.putParam("type", type);
        }
    }

    public CopyOnWriteArrayList<Channel> getChannels() {
        return channels;
    }

    @Override
    protected void handleJson(JSONObject json) {
        this.response = new ApiResult(json);
        CopyOnWriteArrayList<Channel> found = new CopyOnWriteArrayList<Channel>();
        JSONArray items = json.optJSONArray("channels");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    found.add(Channel.fromJson(item));
                }
            }
        }
        this.channels = found;
    }
}
