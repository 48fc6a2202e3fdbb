/*
 * Runnable that, when run, delivers a cancel callback to the listener held by its
 * MainThreadAuthListener.
 */
package unnamed;

class CancelRunnable implements Runnable {
    final WeiboLogin.MainThreadAuthListener owner;

    CancelRunnable(WeiboLogin.MainThreadAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onCancel();
    }
}
