package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a comment was liked (isAction) or the like was taken back, with its like count.
 */
public class CommentLikeEvent implements IBaseEvent {
    public final String commentId;
    public final boolean isAction;
    public final int likeCount;

    public CommentLikeEvent(String commentId, boolean isAction, int likeCount) {
        this.commentId = commentId;
        this.isAction = isAction;
        this.likeCount = likeCount;
    }
}
