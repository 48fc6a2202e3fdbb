package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the theme channels the user has subscribed to.
 */
public class MyThemesRequest extends ApiTask {
    private List<Channel> channels;

    public MyThemesRequest(unnamed.TaskListener listener) {
        super(listener);
        request = new ApiRequest("channel/my-themes");
        request.setMethod("GET");
        name = "channel-my-themes";
    }

    public List<Channel> getChannels() {
        return channels;
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONArray array = json.optJSONArray("channels");
        if (array != null) {
            channels = new ArrayList<Channel>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    channels.add(Channel.fromJson(item));
                }
            }
        }
    }
}
