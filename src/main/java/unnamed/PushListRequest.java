package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The hot news list that a local push picks from. pushType says which push asked for it (6 and 7
 * pick the notification template).
 */
public class PushListRequest extends ApiTask {
    public int pushType;
    private final List<NewsItem2> items = new ArrayList<NewsItem2>();

    public PushListRequest(TaskListener listener) {
        super(listener);
        request = new ApiRequest("channel/news-list-for-hot");
        this.name = "news-list-for-hot";
    }

    public PushListRequest addParam(String name, String value) {
        request.putParam(name, value);
        return this;
    }

    public List<NewsItem2> getItems() {
        return items;
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONArray list = json == null ? null : json.optJSONArray("result");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            NewsItem2 item = o == null ? null : DocumentParser.parse(o);
            if (item != null) {
                item.fromPush = true;
                items.add(item);
            }
        }
    }
}
