/*
 * Pages through the news of one named source within the current group, loading the first page in
 * init when no items were handed in.
 */
package unnamed;

import java.util.ArrayList;

public class SourceNewsList extends DataSource {
    String sourceName = null;

    /**
     * A field initializer runs before the constructor body, so the callback exists before any
     * fetch.
     */
    private ChannelNewsRequest.ChannelNewsListener callback = new SourceNewsCallback(this);

    public SourceNewsList(String srcName, String gi, String fi) {
        super(null, null, gi, fi);
        sourceName = srcName;
    }

    @Override
    public void init(FetchCallback callback, ArrayList<NewsItem2> newsList) {
        setFetchCallback(callback);
        if (newsList == null)
            newsItems = new ArrayList<NewsItem2>();
        else
            newsItems = newsList;
        if (newsItems == null || newsItems.size() < 1)
            loadNews(0, pageSize, false);
    }

    @Override
    public int getListType() {
        return 8;
    }

    @Override
    protected void fetchNews(int start, int count, boolean isClear) {
        ChannelNewsRequest newsReq = new ChannelNewsRequest(requestListener);
        newsReq.setListener(callback);
        // The request carries start and count as given, whereas VerticalNewsList sends start and
        // start + count.
        newsReq.loadSource(groupId, sourceName, start, count, true, true, isClear);
        newsReq.dispatch();
    }
}
