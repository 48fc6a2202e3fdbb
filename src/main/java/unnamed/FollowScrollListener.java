/*
 * Asks the fragment's presenter for more data while the user scrolls down near the end of the
 * list, but only while the fragment reports that more pages exist.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class FollowScrollListener extends RecyclerView.OnScrollListener {
    final FollowFragment fragment;
    int totalCount;
    int visibleCount;
    int firstVisibleItem;
    final LinearLayoutManager layoutManager;

    FollowScrollListener(FollowFragment fragment, LinearLayoutManager layoutManager) {
        super();
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls count, and none at all once the fragment's hasMore is false.
        if (dy > 0 && fragment.hasMore) {
            visibleCount = layoutManager.getChildCount();
            totalCount = layoutManager.getItemCount();
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // load the next page when close to the end of the list
            if (visibleCount + firstVisibleItem >= totalCount -2) {

                // Example: 10 items, 5 children laid out and first visible position 3 give 5 + 3 =
                // 8 >= 10 - 2, so a request is made. It can repeat on each further scroll event
                // until the counts change.
                fragment.presenter.refresh();
            }
        }
    }
}
