/*
 * Fetches replies to a comment from contents/comment-replies, either as a first load or as a
 * further page after a known reply. setCommentParams with a non-empty lastReplyId marks the
 * request as paged, and handleJson then appends the new replies to the Comment passed in.
 * Otherwise handleJson replaces the comment and reads reply_n and the document. getReplies then
 * returns only the replies that come after lastReplyId.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommentRepliesRequest extends ApiTask {
    public static final String TAG = CommentRepliesRequest.class.getSimpleName();
    private Comment comment;
    private NewsItem3 document;
    private String lastReplyId;
    private int replyCount;
    String commentId;
    private boolean paged = false;

    public CommentRepliesRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("contents/comment-replies");
        this.name = "comment-replies";
    }

    /**
     * A null comment leaves the request untouched, so no comment_id is sent.
     */
    public void setCommentParams(Comment comment, int count, String lastReplyId, String position) {
        if(comment != null) {
            this.comment = comment;
            this.commentId = comment.id;
            this.lastReplyId = lastReplyId;
            this.request.putParam("comment_id", this.commentId);
            this.request.putParam("count", count);
            if(!TextUtils.isEmpty(lastReplyId)) {
                this.request.putParam("last_reply_id", lastReplyId);
                this.paged = true;
            }

            if(!TextUtils.isEmpty(position)) {
                this.request.putParam("position", position);
            }

        }
    }

    /**
     * Always a non-paged request, so the response's comment replaces any stored one.
     */
    public void setCommentIdParams(String commentId, int count, String position) {
        this.commentId = commentId;
        this.request.putParam("comment_id", commentId);
        this.request.putParam("count", count);
        if(!TextUtils.isEmpty(position)) {
            this.request.putParam("position", position);
        }

        this.paged = false;
    }

    public Comment toJson() {
        return this.comment;
    }

    public NewsItem2 getDocument() {
        return this.document;
    }

    @Override
    protected void handleJson(JSONObject json) {
        if(json != null) {
            if(this.paged) {
                // Paged mode relies on setCommentParams having stored a non-null comment to append
                // to.
                this.comment.addReplies(json.optJSONObject("comment"));
            } else {
                this.replyCount = json.optInt("reply_n");
                this.comment = Comment.parse(json.optJSONObject("comment"));
                JSONObject docObj = json.optJSONObject("document");
                if(docObj != null) {
                    this.document = NewsItem3.fromJson(docObj);
                }
            }

            NumberFormatter.formatCounts(this.comment);
        }

    }

    public boolean isPaged() {
        return this.paged;
    }

    // Replies loaded after lastReplyId, in their original order.
    public ArrayList<Comment> getReplies() {
        ArrayList<Comment> replies = new ArrayList<>();

        // Walks backward from the last reply, stops at lastReplyId and inserts at the front to
        // keep the order. For example, replies [r1, r2, r3] with lastReplyId r1 give [r2, r3]. If
        // no reply matches, the whole list is returned.
        for(int i = this.comment.replies.size() - 1; i >= 0; --i) {
            Comment reply = this.comment.replies.get(i);
            if(reply != null && TextUtils.equals(reply.id, this.lastReplyId)) {
                break;
            }

            replies.add(0, reply);
        }

        return replies;
    }
}
