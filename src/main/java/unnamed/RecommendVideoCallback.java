/*
 * Takes the "recommend_video" array from a JSON response, stores it as the adapter's hot comments,
 * sets needHotComments and has the adapter add them. Errors are ignored.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendVideoCallback implements UserApi.JsonCallback {

    final CommentAdapter owner;

    RecommendVideoCallback(final CommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int requestId, String error) {
    }

    @Override
    public void onResult(int requestId, JSONObject json) {
        try {
            // optJSONArray returns null when the key is missing or isn't an array, so null may be
            // stored.
            owner.hotCommentsArray = json.optJSONArray("recommend_video");
            owner.needHotComments = true;
            owner.addHotComments();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
