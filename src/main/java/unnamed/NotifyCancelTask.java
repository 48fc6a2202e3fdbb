/*
 * Posted by FavoriteSyncTask so its listener's onCancel runs on the handler's thread; the task
 * posts it only with a non-null listener.
 */
package unnamed;

class NotifyCancelTask implements Runnable {
    NotifyCancelTask(FavoriteSyncTask task) {
        this.sync = task;
    }

    final FavoriteSyncTask sync;

    public void run() {
        sync.listener.onCancel();
    }
}
