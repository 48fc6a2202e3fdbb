/*
 * Runs the callback of the ContextRunnable it wraps, reading that field only when run is called.
 */
package unnamed;

class DelegatingRunnable implements Runnable {
    final ContextRunnable task;

    DelegatingRunnable(ContextRunnable contextRunnable) {
        task = contextRunnable;
    }

    @Override
    public void run() {
        task.callback.run();
    }
}
