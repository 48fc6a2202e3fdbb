package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;

/**
 * Sends one text message of the feedback conversation, with the client description, as a JSON
 * body. The server answers with the stored message, which getResultMessage gives (null when
 * sending failed).
 */
public class FeedbackTextUpload extends ApiTask {
    private final JSONObject body = new JSONObject();
    private ChatMessage resultMessage;

    public FeedbackTextUpload(String text, String clientInfoJson, TaskListener callback) {
        super(callback);
        request = new ApiRequest("feedback/send");
        request.setMethod("POST");
        name = "feedback-send";
        try {
            body.put("content", text);
            body.put("clientInfo", clientInfoJson);
        } catch (JSONException e) {
            // put only throws for a null key
        }
    }

    @Override
    protected int writeRequestBody(OutputStream outputStream) throws WorkflowException {
        return writeBytes(outputStream, body.toString().getBytes(java.nio.charset.Charset.forName("UTF-8")));
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONObject feedback = json == null ? null : json.optJSONObject("feedback");
        if (feedback != null) {
            resultMessage = ChatMessage.fromJson(feedback);
        }
    }

    public ChatMessage getResultMessage() {
        return resultMessage;
    }
}
