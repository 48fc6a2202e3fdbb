package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.NewsListView;

/**
 * Shows the illegal-search text only when the empty view exists. It always marks the fragment as
 * having no result.
 */
class SearchErrorListener2 implements NewsListView.SearchErrorListener {
    final NewsListFragment2 fragment;

    SearchErrorListener2(NewsListFragment2 instance) {
        fragment = instance;
    }

    @Override
    public void onSearchError() {
        if(fragment.emptyText != null) {
            fragment.emptyText.setText(R.string.search_illegal);
        }
        fragment.hasNoResult = true;
    }
}
