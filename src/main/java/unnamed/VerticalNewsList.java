/*
 * Pages through a vertical news list identified by template and vertical id within the current
 * group, loading the first page in init when no items were handed in.
 */
package unnamed;

import java.util.ArrayList;

public class VerticalNewsList extends DataSource {

    private String verticalId = null;
    private String template = null;

    public VerticalNewsList(String templ, String vid, String gi, String fi) {
        super(null, null, gi, fi);
        verticalId = vid;
        template = templ;
    }

    private ChannelNewsRequest.ChannelNewsListener callback = new VerticalNewsCallback(this);

    @Override
    public void init(FetchCallback callback, ArrayList<NewsItem2> newsList) {
        setFetchCallback(callback);
        if (newsList == null)
            newsItems = new ArrayList<NewsItem2>();
        else
            newsItems = newsList;
        // Loads pageSize items from 0 only when the list is empty; a nonempty passed list is shown
        // as is.
        if (newsItems == null || newsItems.size() < 1)
            loadNews(0, pageSize, false);
    }

    @Override
    public int getListType() {
        return 24;
    }

    @Override
    protected void fetchNews(int start, int count, boolean isClear) {
        ChannelNewsRequest newsReq = new ChannelNewsRequest(requestListener);
        // The range is sent as start and start + count, so start 20 and count 20 give 20 and 40.
        newsReq.loadVertical(groupId, template, verticalId, start, start + count, isClear);
        newsReq.dispatch();
    }
}
