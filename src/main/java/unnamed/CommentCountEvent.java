package unnamed;

/**
 * Posted when a document's comment count changed, so that the lists showing it redraw the card.
 */
public class CommentCountEvent extends CardUpdateEvent {
    private final int commentCount;

    public CommentCountEvent(String docId, int commentCount) {
        super(docId);
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
