/*
 * Redraws the fragment's list view when run, and does nothing while listView is null.
 */
package unnamed;

class RefreshRunnable implements Runnable {
    final NewsListFragment fragment;

    RefreshRunnable(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (null != fragment.listView) {
            fragment.listView.refreshViews();
        }
    }
}
