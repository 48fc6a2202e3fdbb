package unnamed;

/**
 * A live video card: the live's title, how its page opens (actionType) and whether its video
 * starts by itself there.
 */
public class LiveCard extends NewsItem2 {
    /** Whether the up-slide panel shows on the content page. */
    public boolean isUpShow;
    public String liveTitle;
    public boolean isAutoPlay;
    public int actionType = 1;

    public int getActionType() {
        return actionType;
    }
}
