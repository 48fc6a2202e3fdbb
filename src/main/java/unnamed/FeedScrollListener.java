/*
 * Drives paging for a profile feed list. On each downward scroll, while the fragment still has
 * more data, it reads the layout manager's child count, item count and first visible position.
 * When the end of the list is near, it asks the fragment's presenter for the next page.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class FeedScrollListener extends RecyclerView.OnScrollListener {
    final ProfileFeedFragment fragment;
    int visibleCount;
    int totalCount;
    int firstVisibleItem;
    final LinearLayoutManager layoutManager;

    FeedScrollListener(ProfileFeedFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls (positive dy) are checked, so scrolling back up never triggers a
        // load.
        if (dy > 0) {
            if (fragment.hasMore) {
                // The counts are refreshed on every qualifying scroll. For example, first visible
                // 8, 5 children and 15 items gives 13 >= 15 - 2, so a page is requested.
                visibleCount = layoutManager.getChildCount();
                totalCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // load the next page when the last two items come into view
                if (fragment.presenter != null && firstVisibleItem + visibleCount >= totalCount - 2) {
                    fragment.presenter.loadNextPage();
                }
            }
        }
    }
}
