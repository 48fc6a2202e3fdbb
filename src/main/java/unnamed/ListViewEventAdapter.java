/*
 * Fetch-complete listener whose onComplete does nothing; the stored list view is not used here.
 */
package unnamed;

import com.wellatro.news.ui.newslist.NewsListView;

public class ListViewEventAdapter implements NewsListView.FetchCompleteListener
{
    final NewsListView listView;

    public ListViewEventAdapter(NewsListView newsListView)
    {
        listView = newsListView;
    }

    @Override
    public void onComplete()
    {
    }
}
