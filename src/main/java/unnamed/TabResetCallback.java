/*
 * Whenever the pager adapter reports a channel selection, the search fragment's pager jumps back
 * to the first tab.
 */
package unnamed;

class TabResetCallback implements NaviPagerAdapter.ChannelSelectListener {
    final SearchResultFragment fragment;

    TabResetCallback(final SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelSelected() {
        fragment.pager.setCurrentItem(0);
    }
}
