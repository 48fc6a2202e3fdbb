/*
 * Runs after a cancelled login and opens the stored click only if the account type is no longer 0
 * by then.
 */
package unnamed;

class DelayedRetryTask implements Runnable {
    final LoginResultListener loginListener;

    DelayedRetryTask(LoginResultListener listener) {
        this.loginListener = listener;
    }

    @Override
    public void run() {
        if (GlobalDataCache.getInstance().getAccount().accountType != 0) {
            this.loginListener.handler.navigate(this.loginListener.handler.context, this.loginListener.handler.item, this.loginListener.handler.position);
        }
    }
}
