package unnamed;

/**
 * The list page's lifecycle as a list view hands it on to its adapter.
 */
public interface LifecycleListener {
    public void onResume();

    public void onPause();

    public void onHidden();

    public void onDestroy();
}
