/*
 * Dismisses the fragment's bubble popup if one exists. With no popup, running this does nothing.
 */
package unnamed;

class DismissRunnable implements Runnable {
    final BaseChannelFragment fragment;

    DismissRunnable(BaseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.bubblePopup != null) {
            this.fragment.bubblePopup.dismiss();
        }
    }
}
