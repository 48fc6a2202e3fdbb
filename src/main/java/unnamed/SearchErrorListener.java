/*
 * On a search error, shows the search_illegal text in the fragment's empty text view when one
 * exists and marks the fragment as having no result.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.NewsListView;

class SearchErrorListener implements NewsListView.SearchErrorListener {
    final NewsListFragment fragment;

    SearchErrorListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchError() {
        if (fragment.emptyText != null) {
            fragment.emptyText.setText(R.string.search_illegal);
        }
        fragment.hasNoResult = true;
    }
}
