/*
 * Forwards the news list view's before-refresh callback to the fragment given at construction,
 * which then releases its resources.
 */
package unnamed;

import com.wellatro.news.ui.newslist.NewsListView;

class BeforeRefreshListener implements NewsListView.BeforeRefreshListener {
    final NewsRecyclerFragment fragment;

    BeforeRefreshListener(NewsRecyclerFragment instance) {
        fragment = instance;
    }

    @Override
    public void onBeforeRefresh() {
        fragment.releaseResources();
    }
}
