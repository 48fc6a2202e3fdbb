/*
 * When run, shows the video tip if needed and then sets the PopupTips enabled flag to false.
 */
package unnamed;

class ResetFlagRunnable implements Runnable {
    final BaseChannelFragment fragment;

    ResetFlagRunnable(BaseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.showVideoTipIfNeeded();
        PopupTips.getInstance().enabled = false;
    }
}
