package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * The news of one channel, page by page from the channel's news list on the server.
 */
public class DefaultNewsList extends DataSource {
    private boolean searchMode = false;
    private ChannelNewsRequest lastRequest;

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
        request.loadChannel(groupFromId, currentChannelId, start, start + count, false, false, isClear, searchMode);
        lastRequest = request;
        request.dispatch();
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    /** The city that the server switched a local channel to, if it did. */
    public String getLocationName() {
        return lastRequest != null ? lastRequest.getLocationName() : null;
    }

    public String getLocationChannelId() {
        return lastRequest != null ? lastRequest.getLocationFromId() : null;
    }

    public ChannelNewsRequest.ThemeOwnerInfo getOwnerInfo() {
        return lastRequest != null ? lastRequest.getThemeOwner() : null;
    }

    /** The channel as the last page described it. */
    public Channel getChannel() {
        if (lastRequest == null) {
            return null;
        }
        Channel channel = new Channel();
        channel.channelId = currentChannelId;
        channel.name = lastRequest.getChannelName();
        channel.type = lastRequest.getChannelType();
        channel.image = lastRequest.getChannelImage();
        channel.bgImage = lastRequest.getBgImage();
        channel.bgColor = lastRequest.getBgColor();
        channel.extraText = lastRequest.getExtraInfo();
        channel.disableOp = lastRequest.getDisableOp();
        return channel;
    }
}
