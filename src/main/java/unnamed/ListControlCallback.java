package unnamed;

/**
 * What a channel page's host tells the list page inside it: whether it is visible, that the user
 * entered it, the pager's scroll state, and when to start recording reading time.
 */
public interface ListControlCallback {
    void setVisibleState(boolean visible);

    void startRecording();

    void onPageEntered();

    void setScrollState(int state);
}
