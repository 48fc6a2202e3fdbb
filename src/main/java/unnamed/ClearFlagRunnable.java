/*
 * Shows the video tip if the fragment finds it needed, then sets the shared PopupTips enabled flag
 * to false.
 */
package unnamed;

class ClearFlagRunnable implements Runnable {
    final BaseChannelFragment fragment;

    ClearFlagRunnable(BaseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.showVideoTipIfNeeded();
        PopupTips.getInstance().enabled = false;
    }
}
