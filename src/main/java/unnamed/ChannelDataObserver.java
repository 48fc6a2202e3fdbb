/*
 * Forwards every ChannelManager group change, whatever its type or group, to the adapter's
 * refreshChannels, which reloads and renotifies.
 */
package unnamed;

class ChannelDataObserver implements ChannelManager.GroupChangeListener {

    final NaviPagerAdapter channelPager;

    ChannelDataObserver(NaviPagerAdapter channelPagerAdapter) {
        channelPager = channelPagerAdapter;
    }

    @Override
    public void onGroupChanged(int changeType, ChannelGroup3 group) {
        channelPager.refreshChannels();
    }
}
