/*
 * Forwards the insert, remove, move and change events that a DiffUtil result dispatches to the
 * matching range-notification calls of the FollowAdapter it was built with.
 */
package unnamed;

import android.support.v7.util.ListUpdateCallback;

class AdapterUpdateCallback implements ListUpdateCallback {
    final FollowAdapter adapter;

    AdapterUpdateCallback(FollowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position,count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position,count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition,toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // The payload is handed on unchanged. FollowDiffCallback overrides no getChangePayload, so
        // with this adapter it is null.
        adapter.notifyItemRangeChanged(position, count, payload);
    }
}
