package unnamed;

/**
 * Posted when a card's thumb state or counts changed, so every list showing the card can follow.
 */
public class FollowEvent extends CardUpdateEvent {
    private final boolean followState;
    private final boolean subscribeState;
    private final int followCount;
    private final int subscribeCount;
    public int readCount;
    public int shareCount;
    public int likeCount;

    public FollowEvent(String docId, boolean followState, boolean subscribeState, int followCount, int subscribeCount) {
        super(docId);
        this.followState = followState;
        this.subscribeState = subscribeState;
        this.followCount = followCount;
        this.subscribeCount = subscribeCount;
    }

    public String getId() {
        return getDocId();
    }

    public boolean getFollowState() {
        return followState;
    }

    public boolean getSubscribeState() {
        return subscribeState;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
