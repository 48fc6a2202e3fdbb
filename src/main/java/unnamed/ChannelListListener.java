/*
 * Handles a location-switch request from a news list. It asks the outer page listener's fragment
 * to show a confirmation dialog with the suggested city and channel plus this listener's own
 * channel.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.NewsListView;

class ChannelListListener implements NewsListView.LocationSwitchListener {
    final BaseChannelFragment.PageChangeListener owner;
    final Channel channel;

    ChannelListListener(BaseChannelFragment.PageChangeListener owner, Channel channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void onLocationSwitched(String cityName, String channelId) {
        // A channel whose name equals this fixed literal gets no dialog. TextUtils.equals
        // tolerates a null name.
        if (!TextUtils.equals("\u672c\u5730", channel.name)) {
            this.owner.fragment.showLocationSwitchDialog(cityName, channelId, channel.name, channel.channelId);
        }
    }
}
