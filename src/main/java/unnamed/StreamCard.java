package unnamed;

/**
 * The popular stream ("-999"). A refresh asked for while a page is loading runs when that page
 * has come; a sticky url, when set, is the story the stream should show on top.
 */
public class StreamCard extends DefaultNewsList {
    public boolean pendingRefresh = false;
    private String stickyUrl;
    private final ChannelNewsRequest.ChannelNewsListener loadCallback = new PopularNewsLoadCallback(this);

    public StreamCard(String channelId, String fromId, String groupId, String groupFromId) {
        super(channelId, fromId, groupId, groupFromId);
    }

    @Override
    public int getListType() {
        return 2;
    }

    @Override
    public void refresh() {
        if (isFetching) {
            pendingRefresh = true;
            return;
        }
        pendingRefresh = false;
        super.refresh();
    }

    @Override
    protected void fetchNews(int start, int count, boolean isClear) {
        ChannelNewsRequest request = new ChannelNewsRequest(null);
        request.setListener(loadCallback);
        request.loadChannel(groupFromId, currentChannelId, start, start + count, false, false, isClear, false);
        request.dispatch();
    }

    public void setStickyUrl(String url) {
        this.stickyUrl = url;
    }

    public String getStickyUrl() {
        return stickyUrl;
    }
}
