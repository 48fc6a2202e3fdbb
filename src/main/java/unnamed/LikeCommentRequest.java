/*
 * Likes a comment or reply through interact/like-comment and keeps the like count that the server
 * returns.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class LikeCommentRequest extends ApiTask {
    private String commentId = null;
    private int likeCount = 0;

    public LikeCommentRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("interact/like-comment");
        this.name = "like-comment";
    }

    public void setLikeParams(String commentId, String replyRootId) {
        this.commentId = commentId;
        this.request.putParam("comment_id", commentId);
        // reply_root_id is added only when it is non-empty.
        if(!TextUtils.isEmpty(replyRootId)) {
            this.request.putParam("reply_root_id", replyRootId);
        }

    }

    @Override
    protected void handleJson(JSONObject json) {
        // Falls back to 0 when the like key is absent.
        this.likeCount = JsonUtils.getInt(json, "like", 0);
    }
}
