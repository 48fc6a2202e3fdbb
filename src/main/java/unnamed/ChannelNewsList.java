/*
 * Deprecated list of channel cards backed by a Channel from ChannelManager's cache. init ties
 * newsItems to that channel's items. fetchNews requests a page of media channels for the group
 * found under id "g181" and hands the results to ChannelPageCallback.
 */
package unnamed;

import java.util.ArrayList;

@Deprecated
public class ChannelNewsList extends DataSource {
    Channel channel;

    protected ChannelNewsList() {
        super(null, null, null, null);
    }


    @Override
    public void init(FetchCallback callback, ArrayList<NewsItem2> newsList) {
        setFetchCallback(callback);
        newsItems = newsList;
        // When the cache has no channel for currentChannelId, a fresh Channel is seeded with the
        // passed items.
        channel = ChannelManager.getInstance().getChannelFromCache(currentChannelId);
        if (channel == null) {
            channel = new Channel();
            channel.channelId = currentChannelId;
            if (newsItems != null) {
                channel.items.clear();
                channel.items.addAll(newsItems);
            }
        } else if (channel.image != null) {
        }

        // With no list given, a first page of 50 is loaded; otherwise newsItems is rebound to
        // channel.items, so changes to one show in the other, and loadedCount follows its size.
        if (newsList == null)
            loadNews(0, 50, false);
        else {
            newsItems  = channel.items;
            if (newsItems!= null)
                loadedCount = newsItems .size();
            else {
                channel.items = new ArrayList<NewsItem2>();
                newsItems = channel.items;
                loadedCount = 0;
            }
        }
    }

    @Override
    public int getListType() {
        return 32;
    }

    @Override
    protected void fetchNews(int start, int count, boolean isClear) {
        ChannelPageCallback callback = new ChannelPageCallback(this, start);
        // The range is passed as start and start + count, so start 20 and count 10 send 20 and 30.
        UserApi.fetchUserChannels(GlobalDataCache.getInstance().getUserData().findChannelById("g181").groupId,
                "media",
                start, start + count, false, callback);
    }

}
