package unnamed;

import org.json.JSONObject;

/**
 * A message about a comment: it names the comment beside the document it belongs to.
 */
public class CommentMessage extends MessageItem {
    public String commentId;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        if (json != null) {
            commentId = json.optString("comment_id");
        }
    }
}
