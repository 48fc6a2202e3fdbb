/*
 * Runs after the login screen is cancelled and sends the last validated comment once the account
 * type is no longer 0.
 */
package unnamed;

class DelayedRefresh implements Runnable {
    final CommentLoginListener owner;

    DelayedRefresh(CommentLoginListener owner) {
        this.owner = owner;
    }

    public void run() {
        if (GlobalDataCache.getInstance().getAccount().accountType != 0) {
            this.owner.owner.sendComment();
        }
    }
}
