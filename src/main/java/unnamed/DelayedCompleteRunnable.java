package unnamed;

class DelayedCompleteRunnable implements Runnable {
    final LoadStateListener owner;

    DelayedCompleteRunnable(LoadStateListener listener) {
        owner = listener;
    }

    /**
     * Runs 500 ms after completion so the completed state stays visible briefly.
     */
    public void run() {
        owner.owner.dismissSyncingDialog();
    }
}
