package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.NewsListView;

/**
 * Shows the illegal-search text only when the empty view exists. It always marks the fragment as
 * having no result.
 */
class NewsRecyclerSearchErrorListener implements NewsListView.SearchErrorListener {
    final NewsRecyclerFragment fragment;

    NewsRecyclerSearchErrorListener(NewsRecyclerFragment instance) {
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
