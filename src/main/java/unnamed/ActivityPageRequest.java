package unnamed;

import org.json.JSONObject;

/**
 * Fetches the current activity page (its id, url, name and count) and keeps it in
 * ActivityPageState.
 */
public class ActivityPageRequest extends ApiTask {

    public ActivityPageRequest(TaskListener listener) {
        super(listener);
        request = new ApiRequest("activity/get-page");
        name = "activity-page";
    }

    @Override
    protected void handleJson(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject page = json.optJSONObject("activity");
        if (page != null) {
            ActivityPageState.getInstance().updateActivity(page.optInt("id"), page.optInt("count"),
                    page.optString("url", null), page.optString("name", null));
        }
    }
}
