/*
 * Holds a group's items handed in at init, or an empty list when none are given. noMoreData is set
 * in the constructor and fetchNews does nothing, so the list never pages or loads from the
 * network.
 */
package unnamed;

import java.util.ArrayList;

public class GroupNewsList extends DataSource {

    public GroupNewsList(String gi, String fi) {
        super(null, null, gi, fi);
        noMoreData = true;
    }

    @Override
    public void init(FetchCallback callback, ArrayList<NewsItem2> newsList) {
        setFetchCallback(callback);
        if (newsList == null)
            newsItems = new ArrayList<NewsItem2>();
        else
            newsItems = newsList;
    }

    @Override
    public int getListType() {
        return 7;
    }

    @Override
    protected void fetchNews(int start, int count, boolean isClear) {
        // Nothing to do
    }
}
