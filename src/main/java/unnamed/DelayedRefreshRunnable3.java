package unnamed;

class DelayedRefreshRunnable3 implements Runnable {
    final LoadStateListener owner;

    DelayedRefreshRunnable3(LoadStateListener listener) {
        owner = listener;
    }

    /**
     * Runs 500 ms after completion so the completed state stays visible briefly.
     */
    public void run() {
        owner.owner.dismissSyncingDialog();
    }
}
