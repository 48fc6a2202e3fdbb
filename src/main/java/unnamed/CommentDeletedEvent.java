package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the user deleted one of their comments: the article's comment count after it.
 */
public class CommentDeletedEvent implements IBaseEvent {
    public final int commentCount;

    public CommentDeletedEvent(int commentCount) {
        this.commentCount = commentCount;
    }
}
