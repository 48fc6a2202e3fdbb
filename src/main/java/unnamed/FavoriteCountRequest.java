package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the server how many favourites the reader has in one channel (news 1, jokes 10): the
 * length of its list of favourite ids, so the local copy can be checked against it.
 */
public class FavoriteCountRequest extends ApiTask {
    private int count = -1;

    public FavoriteCountRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("interact/get-like");
        this.request.putParam("only_uids", true);
        this.name = "get-like";
    }

    public void setChannel(int channel) {
        this.request.putParam("type", channel);
    }

    /** -1 until the answer is in. */
    public int getCount() {
        return count;
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONArray uids = json.optJSONArray("uids");
        count = uids == null ? -1 : uids.length();
    }
}
