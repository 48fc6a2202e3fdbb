/*
 * Receives RecyclerView recycle callbacks on behalf of a NewsListAdapter, but leaves each recycled
 * view holder untouched.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

class RecyclerViewRecycleListener implements RecyclerView.RecyclerListener {
    final NewsListAdapter owner;

    RecyclerViewRecycleListener(NewsListAdapter newsListAdapter) {
        this.owner = newsListAdapter;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
    }
}
