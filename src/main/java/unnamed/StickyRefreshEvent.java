package unnamed;

/**
 * Posted sticky after the group list changed, so that a channel page opened later still learns
 * whether it must refresh.
 */
public class StickyRefreshEvent {
    public final boolean refresh;

    public StickyRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
