package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * The news of one channel, page by page from the channel's news list on the server.
 */
public class DefaultNewsList extends DataSource {
    public DefaultNewsList(String channelId, String fromId, String groupId, String groupFromId) {
        this(channelId, fromId, groupId, groupFromId, null);
    }

    /** args, the list page's arguments, add nothing to a plain channel's request. */
    public DefaultNewsList(String channelId, String fromId, String groupId, String groupFromId, Bundle args) {
        super(channelId, fromId, groupId, groupFromId);
    }

    @Override
    public void init(FetchCallback callback, ArrayList<NewsItem2> newsList) {
        setFetchCallback(callback);
        newsItems = newsList != null ? newsList : new ArrayList<NewsItem2>();
        loadedCount = newsItems.size();
        // Items handed in are shown as they are; an empty list loads the first page.
        if (newsItems.isEmpty()) {
            loadNews(0, pageSize, false);
        }
    }

    @Override
    public int getListType() {
        return 1;
    }

    @Override
    protected void fetchNews(int start, int count, boolean isClear) {
        ChannelNewsRequest request = new ChannelNewsRequest(requestListener);
        request.loadChannel(groupFromId, currentChannelId, start, start + count, false, false, isClear, false);
        request.dispatch();
    }
}
