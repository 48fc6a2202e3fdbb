package unnamed;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Deletes the reader's own feed posts with the given ids on the server.
 */
public class DeleteFeedRequest extends ApiTask {

    public DeleteFeedRequest(TaskListener listener, List<String> feedIds) {
        super(listener);
        this.request = new ApiRequest("interact/del-feed");
        this.request.putParam("feed_ids", TextUtils.join(",", feedIds));
        this.name = "del-feed";
    }

    @Override
    protected void handleJson(JSONObject json) {
    }
}
