/*
 * Posted by FavoriteSyncTask so its listener's onComplete runs on the handler's thread; it is
 * posted only with a non-null listener.
 */
package unnamed;

class NotifyCompleteTask implements Runnable {
    NotifyCompleteTask(FavoriteSyncTask task) {
        this.sync = task;
    }

    final FavoriteSyncTask sync;

    public void run() {
        sync.listener.onComplete();
    }
}
