package unnamed;

class RefreshRunnable implements Runnable {
    final NewsListFragment fragment;
    /**
     * Set when the channel manager posts this after storing fetched groups: the user data is then
     * written to disk.
     */
    final ChannelManager manager;

    RefreshRunnable(NewsListFragment fragment) {
        this.fragment = fragment;
        this.manager = null;
    }

    RefreshRunnable(ChannelManager manager) {
        this.fragment = null;
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager != null) {
            GlobalDataCache.getInstance().forceSaveUserData();
            return;
        }
        if (null != fragment.listView) {
            fragment.listView.refreshViews();
        }
    }
}
