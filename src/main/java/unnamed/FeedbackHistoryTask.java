package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the feedback chat from the server: up to count messages after one message id and
 * before another, either of which may be left out.
 */
public class FeedbackHistoryTask extends ApiTask {
    private List<ChatMessage> messages;

    public FeedbackHistoryTask(TaskListener callback) {
        super(callback);
        request = new ApiRequest("feedback/history");
        name = "feedback-history";
    }

    public void setQuery(String afterMsgId, String beforeMsgId, int count) {
        if (!TextUtils.isEmpty(afterMsgId)) {
            request.putParam("after", afterMsgId);
        }
        if (!TextUtils.isEmpty(beforeMsgId)) {
            request.putParam("before", beforeMsgId);
        }
        request.putParam("count", count);
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONArray array = json == null ? null : json.optJSONArray("feedbacks");
        if (array == null) {
            return;
        }
        messages = new ArrayList<ChatMessage>();
        for (int i = 0; i < array.length(); i++) {
            ChatMessage msg = ChatMessage.fromJson(array.optJSONObject(i));
            if (msg != null) {
                messages.add(msg);
            }
        }
    }

    /** The fetched messages, oldest first, or null when the request failed. */
    public List<ChatMessage> getMessages() {
        return messages;
    }
}
