/*
 * Forwards each DiffUtil update callback to the matching range notification on
 * OptionalStockAdapter, so submitRows can hand a computed diff straight to the RecyclerView.
 */
package unnamed;

import android.support.v7.util.ListUpdateCallback;

class ListUpdateForwarder implements ListUpdateCallback {
    final OptionalStockAdapter mAdapter;

    ListUpdateForwarder(OptionalStockAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void onInserted(int position, int itemCount) {
        this.mAdapter.notifyItemRangeInserted(position, itemCount);
    }

    @Override
    public void onRemoved(int position, int itemCount) {
        this.mAdapter.notifyItemRangeRemoved(position, itemCount);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        this.mAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // The payload passes through unchanged, so a partial bind receives the same object that
        // the diff produced.
        this.mAdapter.notifyItemRangeChanged(position, count, payload);
    }
}
