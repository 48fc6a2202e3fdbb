/*
 * When run, scrolls the recycler view so the target position sits 10 pixels below the start edge.
 * This works for staggered-grid and linear layout managers; with any other manager, nothing
 * scrolls.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.wellatro.news.ui.newslist.NewsRecyclerView;

public class ScrollToPositionRunnable implements Runnable {
    final NewsRecyclerView recyclerView;
    final int position;

    public ScrollToPositionRunnable(NewsRecyclerView newsRecyclerView, int position) {
        this.recyclerView = newsRecyclerView;
        this.position = position;
    }

    @Override
    public void run() {
        // Positions of 1 or less become 0: 1 scrolls to the very top, while 2 stays 2.
        int position = this.position > 1 ? this.position : 0;
        RecyclerView.LayoutManager manager = recyclerView.getRefreshableView().getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) manager).scrollToPositionWithOffset(position, 10);
        } else if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 10);
        }
    }
}
