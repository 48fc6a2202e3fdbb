/*
 * Triggers paging for a NewsRecyclerView as it scrolls. Once the visible window nears the end, it
 * either updates the grid footer, if the data source has finished loading, or asks the data source
 * for another page. Linear and staggered-grid layout managers are both handled; for staggered
 * grids, the smallest first-visible position across spans is used. Scroll state changes are
 * ignored.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.wellatro.news.ui.newslist.NewsRecyclerView;

import java.util.ArrayList;

public class RecyclerViewLoadMoreListener extends RecyclerView.OnScrollListener {
    final NewsRecyclerView recyclerView;

    public RecyclerViewLoadMoreListener(NewsRecyclerView newsRecyclerView) {
        this.recyclerView = newsRecyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int state) {
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (NewsRecyclerView.dataSourceOf(recyclerView) != null) {
            ArrayList<NewsItem2> datas = (ArrayList<NewsItem2>) NewsRecyclerView.dataSourceOf(recyclerView).getItems();
            if (datas != null && !datas.isEmpty()) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getRefreshableView().getLayoutManager();
                // getChildCount counts attached child views, which can include partly visible
                // ones.
                int visibleCount = layoutManager.getChildCount();
                int totalCount = layoutManager.getItemCount();
                // This is how many trailing items count as near the end: 2 by default, 6 for
                // staggered grids.
                int offset = 2;
                int firstVisiblePosition = 0;
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    offset = 6;
                    // Passing null makes the manager allocate the array, with one entry per span.
                    int[] firstVisibleItem = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                    if (firstVisibleItem != null) {
                        firstVisiblePosition = firstVisibleItem[0];
                    }
                    // This keeps the minimum across spans, so spans at {7, 5, 9} give 5.
                    for (int i = 1; i < firstVisibleItem.length; i++) {
                        if (firstVisiblePosition > firstVisibleItem[i]) {
                            firstVisiblePosition = firstVisibleItem[i];
                        }
                    }
                } else if (layoutManager instanceof LinearLayoutManager) {
                    firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }
                // For example, a staggered grid with 50 items, first visible 40 and 5 children
                // gives 45 > 44, which counts as near the end.
                if (firstVisiblePosition + visibleCount > totalCount - offset) {
                    // When loading is not finished, loadMore needs the first visible position
                    // above 2, or any position for special feeds (above -1), and fewer than 30
                    // children; a linear list at position 1 pages only if it is a special feed.
                    if (NewsRecyclerView.dataSourceOf(recyclerView).isLoadFinished()) {
                        // Only a NewsGridAdapter gets the footer update; other adapters are left
                        // as they are.
                        if (recyclerView.adapter instanceof NewsGridAdapter) {
                            ((NewsGridAdapter) recyclerView.adapter).updateLoadingFooter();
                        }
                    } else if (firstVisiblePosition > (NewsRecyclerView.isSpecialFeedOf(recyclerView) ? -1 : 2) && visibleCount < 30) {
                        NewsRecyclerView.dataSourceOf(recyclerView).loadMore();
                    }
                }
            }
        }
    }
}
