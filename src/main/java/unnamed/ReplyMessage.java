package unnamed;

import org.json.JSONObject;

/**
 * A reply to the user's comment (message type 7): the reply's text or image beside the
 * comment replied to.
 */
public class ReplyMessage extends CommentMessage {
    public String replyText;
    public String replyImageUrl;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        if (json != null) {
            replyText = json.optString("reply");
            replyImageUrl = json.optString("reply_image");
        }
    }
}
