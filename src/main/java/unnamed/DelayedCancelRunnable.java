/*
 * Posted after a cancelled sync so that the fragment reached through the listener closes its
 * syncing dialog.
 */
package unnamed;

class DelayedCancelRunnable implements Runnable {
    final LoadStateListener owner;

    DelayedCancelRunnable(LoadStateListener listener) {
        owner = listener;
    }

    public void run() {
        owner.owner.dismissSyncingDialog();
    }
}
