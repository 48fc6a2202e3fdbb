/*
 * Detaches the fragment's view from the container field it holds, when run.
 */
package unnamed;

class RemoveViewRunnable implements Runnable {
    final DialogHostFragment fragment;

    RemoveViewRunnable(DialogHostFragment dialogHostFragment) {
        this.fragment = dialogHostFragment;
    }

    public void run() {
        this.fragment.container.removeView(this.fragment.view);
    }
}
