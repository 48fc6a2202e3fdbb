package unnamed;

import android.support.v7.util.ListUpdateCallback;

/**
 * Forwards each DiffUtil update to the adapter's matching notify call and logs it under the
 * adapter's tag. Calls arrive in dispatch order, each position relative to the list as changed by
 * the earlier calls.
 */
class ItemListUpdateCallback implements ListUpdateCallback {
    final ItemListAdapter adapter;

    ItemListUpdateCallback(ItemListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        LogHelper.logVerbose(ItemListAdapter.TAG, "onInserted( position:" + position + ", count:" + count + ")");
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        LogHelper.logVerbose(ItemListAdapter.TAG, "onRemoved( position:" + position + ", count:" + count + ")");
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        LogHelper.logVerbose(ItemListAdapter.TAG, "onMoved( fromPosition:" + fromPosition + ", toPosition:" + toPosition + ")");
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        LogHelper.logVerbose(ItemListAdapter.TAG, "onChanged( position:" + position + ", count:" + count + ", payload:" + payload + ")");
        // The payload is what getChangePayload returned; the default callback returns null, which
        // means a full rebind.
        adapter.notifyItemRangeChanged(position, count, payload);
    }
}
