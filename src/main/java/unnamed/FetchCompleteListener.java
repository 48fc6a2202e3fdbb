/*
 * Forwards the list view's fetch-complete callback to the fragment's current FetchContentListener,
 * either the activity or the no-op default.
 */
package unnamed;

import com.wellatro.news.ui.newslist.NewsListView;

class FetchCompleteListener implements NewsListView.FetchCompleteListener {
    final NewsListFragment fragment;

    FetchCompleteListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.listener.afterFetchContent();
    }
}
