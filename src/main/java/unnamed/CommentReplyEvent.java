package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the user replied to a comment: the comment's id and its new reply count (the
 * reply itself goes with it).
 */
public class CommentReplyEvent implements IBaseEvent {
    private final String commentId;
    private final int replyCount;
    private final Comment reply;

    public CommentReplyEvent(String commentId, int replyCount, Comment reply) {
        this.commentId = commentId;
        this.replyCount = replyCount;
        this.reply = reply;
    }

    public Comment getReply() {
        return reply;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
