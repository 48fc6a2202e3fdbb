package unnamed;

/**
 * Each method is named for the lifecycle state just entered.
 */
public interface LifecycleListener {
    public void onResumed();

    public void onPaused();

    public void onStopped();

    public void onDestroyed();
}
