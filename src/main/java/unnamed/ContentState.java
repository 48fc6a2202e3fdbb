package unnamed;

/**
 * Whether the content page still waits for its related items.
 */
public class ContentState {
    private static final ContentState instance = new ContentState();

    private volatile boolean pending;

    public static ContentState getInstance() {
        return instance;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
