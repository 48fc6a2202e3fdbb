/*
 * On each scroll state change of the article's list, every visible row is passed with its position
 * to the CommentAdapter for counting. Lists with other layout managers or adapters are ignored.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class VisibleItemScrollListener extends RecyclerView.OnScrollListener {
    final VideoCardFragment fragment;
    VisibleItemScrollListener(VideoCardFragment videoCardFragment) {
        fragment = videoCardFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = llm.findFirstVisibleItemPosition();
            int lastVisibleItem = llm.findLastVisibleItemPosition();
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof CommentAdapter) {
                CommentAdapter adapter = (CommentAdapter) recyclerView.getAdapter();
                // With first 3 and last 6, positions 3 to 6 are counted. The loop stops at the
                // first position that has no view, so any later rows are skipped.
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    View view = llm.findViewByPosition(i);
                    if (view == null) {
                        break;
                    }
                    adapter.countVisibleCard(recyclerView.getChildViewHolder(view), i);
                }
            }
        }
    }
}
