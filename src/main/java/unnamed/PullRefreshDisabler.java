/*
 * Done callback that ChannelPagerAdapter attaches to the list fragments it configures. When the
 * adapter has an AppBarLayout, it turns off pull-to-refresh on that fragment's list.
 */
package unnamed;

class PullRefreshDisabler implements ToolbarFragment.OnDoneListener<NewsRecyclerFragment> {
    final ChannelPagerAdapter adapter;

    PullRefreshDisabler(ChannelPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDone(NewsRecyclerFragment newsListFragment2) {
        if (adapter.appBarLayout != null) {
            newsListFragment2.getListView().setPullToRefreshEnabled(false);
        }
    }
}
