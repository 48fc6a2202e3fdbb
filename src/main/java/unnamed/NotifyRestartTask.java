/*
 * Posted by FavoriteSyncTask when a failed count check restarts sync, reusing the listener's
 * onStart on the handler's thread.
 */
package unnamed;

class NotifyRestartTask implements Runnable {
    final FavoriteSyncTask sync;

    NotifyRestartTask(FavoriteSyncTask task) {
        this.sync = task;
    }

    public void run() {
        sync.listener.onStart();
    }
}
