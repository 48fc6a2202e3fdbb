/*
 * Runnable that removes every callback and message posted to the daemon handler with its token.
 */
package unnamed;

final class RemoveTokenTask implements Runnable {
    final Object token;

    RemoveTokenTask(Object token) {
        this.token = token;
    }

    @Override
    public void run() {
        ThreadUtils.getDaemonHandler().removeCallbacksAndMessages(token);
    }
}
