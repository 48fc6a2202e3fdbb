package unnamed;

/**
 * Posted when a shown bar's view left the window: finishes hiding the bar.
 */
class ViewDetachedRunnable implements Runnable {
    /** The event a bar hidden by leaving the window reports. */
    static final int EVENT_DETACHED = 3;

    final ViewAttachListener listener;

    ViewDetachedRunnable(ViewAttachListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.host.finishAnimation(EVENT_DETACHED);
    }
}
