package unnamed;

class DelayedChannelRefreshRunnable implements Runnable {
    final BaseChannelFragment.PageChangeListener owner;
    final int position;

    DelayedChannelRefreshRunnable(BaseChannelFragment.PageChangeListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        // Refreshes only if the page selected at posting time is still current, so quick swipes
        // skip stale refreshes.
        if (this.owner.fragment.pager != null && this.position == this.owner.fragment.pager.getCurrentItem()) {
            this.owner.fragment.refreshChannels();
        }
    }
}
