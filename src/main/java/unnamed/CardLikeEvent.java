package unnamed;

public class CardLikeEvent extends CardUpdateEvent {
    private final boolean liked;

    public CardLikeEvent(String docId, boolean liked) {
        super(docId);
        this.liked = liked;
    }

    public boolean isLiked() {
        return liked;
    }
}
