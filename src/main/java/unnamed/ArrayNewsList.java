/*
 * Wraps a fixed array of document ids as NewsItem3 entries that hold only the id; init and
 * fetchNews do nothing, so the content never loads or changes.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayNewsList extends DataSource {

    public ArrayNewsList(String[] newsIds, String gi, String fi) {
        super(null, null, gi, fi);
        ArrayList<NewsItem2> list = new ArrayList<NewsItem2>();
        // One item per id, in array order.
        for (int i = 0; i < newsIds.length; ++i) {
            NewsItem3 res = new NewsItem3();
            res.docId = newsIds[i];
            list.add(res);
        }
        newsItems = list;
    }

    @Override
    public void init(FetchCallback callback, ArrayList<NewsItem2> newsList) {
    }

    @Override
    public int getListType() {
        return 6;
    }

    @Override
    protected void fetchNews(int start, int count, boolean isClear) {
    }

}
