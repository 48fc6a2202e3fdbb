/*
 * Before each list refresh, tells the fragment's fetch listener that a fetch is starting, then
 * reports browsed image cards through releaseResources.
 */
package unnamed;

import com.wellatro.news.ui.newslist.NewsListView;

class RefreshListener implements NewsListView.BeforeRefreshListener {
    final NewsListFragment fragment;

    RefreshListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeforeRefresh() {
        fragment.listener.beforeFetchContent();
        fragment.releaseResources();
    }
}
