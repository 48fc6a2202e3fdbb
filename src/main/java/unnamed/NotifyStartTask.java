/*
 * Posted by FavoriteSyncTask at the start of run so the listener's onStart runs on the handler's
 * thread.
 */
package unnamed;

class NotifyStartTask implements Runnable {
    NotifyStartTask(FavoriteSyncTask task) {
        this.sync = task;
    }

    final FavoriteSyncTask sync;

    public void run() {
        sync.listener.onStart();
    }
}
