/*
 * Ignores location-switch events; both the location name and the channel id are discarded.
 */
package unnamed;

import com.wellatro.news.ui.newslist.NewsListView;

/** 空实现LocationSwitchListener */
public final class NoOpListViewListener implements NewsListView.LocationSwitchListener
{
    @Override
    public void onLocationSwitched(String locationName, String locationChannelId)
    {
    }
}
