/*
 * Reports scroll progress of the wrapped refreshable list to that view's scroll listener. On each
 * scroll, and only while loading is enabled, it reads the visible and total item counts and the
 * first visible position. It also passes a threshold of 6 for staggered grids and 2 otherwise.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.wellatro.news.ui.yidianhao.feed.WellatroHaoRecyclerView;

public class WellatroHaoScrollListener extends RecyclerView.OnScrollListener {

    final WellatroHaoRecyclerView recyclerView;

    public WellatroHaoScrollListener(WellatroHaoRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (WellatroHaoRecyclerView.isLoadEnabled(this.recyclerView)) {
            RecyclerView refreshableView = this.recyclerView.getRefreshableView();
            RecyclerView.LayoutManager layoutManager = refreshableView.getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int threshold = 2;
            // Layout managers of any other kind keep firstVisibleItem at 0 and threshold at 2.
            int firstVisibleItem = 0;
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                threshold = 6;
                // The call returns one position per span. For example, spans at 7, 5 and 6 end as
                // firstVisibleItem 5.
                int[] into = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                if (into != null) {
                    firstVisibleItem = into[0];
                }
                // the smallest first-visible position over all spans
                for (int i = 1; i < into.length; i++) {
                    if (firstVisibleItem > into[i]) {
                        firstVisibleItem = into[i];
                    }
                }
            } else if (layoutManager instanceof LinearLayoutManager) {
                threshold = 2;
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }

            if (WellatroHaoRecyclerView.getScrollListener(this.recyclerView) != null) {
                WellatroHaoRecyclerView.getScrollListener(this.recyclerView).onScrollPosition(firstVisibleItem, visibleItemCount, totalItemCount, threshold);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
