package unnamed;

/**
 * A list that follows its page's life: shown, resumed, stopped and destroyed, and told when it
 * has nothing to show.
 */
public interface ListLifecycleCallback {
    void onPageStop();

    void onPageResume();

    void onPageShown();

    void onPageDestroy();

    void handleEmptyMessage();
}
