package unnamed;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the reader's favourites in a channel, changed since a time: items with a deleteTime
 * were removed on another device. The answer's last time is where the next page starts.
 */
public class FavoriteListRequest extends ApiTask {
    private LinkedList<NewsItem> favorites;
    private long lastTimestamp;

    public FavoriteListRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("favorite/get-list");
        this.name = "favorite-get-list";
    }

    public void setParams(long since, int count, String ctype, boolean reverse, int channel) {
        this.request.putParam("last_time", since);
        this.request.putParam("count", count);
        this.request.putParam("ctype", ctype);
        this.request.putParam("reverse", reverse);
        this.request.putParam("type", channel);
    }

    public LinkedList<NewsItem> getFavorites() {
        return favorites;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    @Override
    protected void handleJson(JSONObject json) {
        lastTimestamp = json.optLong("last_time", 0L);
        favorites = new LinkedList<>();
        JSONArray items = json.optJSONArray("result");
        for (int i = 0; items != null && i < items.length(); i++) {
            NewsItem item = NewsItem.fromJson(items.optJSONObject(i));
            if (item != null) {
                favorites.add(item);
            }
        }
    }
}
