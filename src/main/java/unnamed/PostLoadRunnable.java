/*
 * Runnable that hides the fragment's bubble through dismissBubble when it runs.
 */
package unnamed;

class PostLoadRunnable implements Runnable {
    final BaseChannelFragment fragment;

    PostLoadRunnable(BaseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.dismissBubble();
    }
}
