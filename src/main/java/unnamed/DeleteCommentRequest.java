/*
 * Sends interact/del-comment for either a comment or a reply on a document, with one setter for
 * each, and ignores the response body.
 */
package unnamed;

import org.json.JSONObject;

public class DeleteCommentRequest extends ApiTask {
    private String commentId = null;

    public DeleteCommentRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("interact/del-comment");
        this.name = "del-comment";
    }

    /**
     * docid and itemid both carry the document id.
     */
    public void setDeleteCommentParams(String docId, String commentId) {
        this.commentId = commentId;
        this.request.putParam("docid", docId);
        this.request.putParam("itemid", docId);
        this.request.putParam("comment_id", commentId);
    }

    /**
     * Sends reply_id in place of comment_id and leaves commentId unset.
     */
    public void setDeleteReplyParams(String docId, String replyId) {
        this.request.putParam("docid", docId);
        this.request.putParam("itemid", docId);
        this.request.putParam("reply_id", replyId);
    }

    @Override
    protected void handleJson(JSONObject json) {
    }
}
