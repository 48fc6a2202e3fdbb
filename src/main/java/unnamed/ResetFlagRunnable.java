package unnamed;

class ResetFlagRunnable implements Runnable {
    final BaseChannelFragment fragment;

    ResetFlagRunnable(BaseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Clears the fragment's pending refresh, then turns off popup tips.
        BaseChannelFragment.clearPendingRefresh(this.fragment);
        PopupTips.getInstance().enabled = false;
    }
}
