package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

/**
 * Passes scroll events on to the view's user listener when one is set, and applies deferred
 * adapter updates once scrolling stops.
 */
public class CommentRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final CommentRecyclerView recyclerView;

    public CommentRecyclerScrollListener(CommentRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (CommentRecyclerView.getUserScrollListener(this.recyclerView) != null) {
            CommentRecyclerView.getUserScrollListener(this.recyclerView).onScrollStateChanged(recyclerView, newState);
        }
        // Pending updates are applied only after scrolling has
        // fully stopped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.recyclerView.adapter != null && this.recyclerView.adapter.hasPendingUpdate()) {
            this.recyclerView.adapter.applyPendingUpdates();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (CommentRecyclerView.getUserScrollListener(this.recyclerView) != null) {
            CommentRecyclerView.getUserScrollListener(this.recyclerView).onScrolled(recyclerView, dx, dy);
        }
    }
}
