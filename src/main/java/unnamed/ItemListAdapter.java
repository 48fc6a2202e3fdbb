/*
 * Holds the displayed CommentViewItem list for a RecyclerView. It updates the list through a
 * DiffUtil diff in swapItems or a full refresh in setItems.
 */
package unnamed;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter extends RecyclerView.Adapter {
    static final String TAG = ItemListAdapter.class.getSimpleName();
    private List<CommentViewItem> mDisplayList = new ArrayList<>(30);

    @Override
    public final int getItemCount() {
        return mDisplayList.size();
    }

    @Override
    public final long getItemId(int i) {
        return getItem(i).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        CommentViewItem o = getItem(position);
        // Type 1024 is split by the parent's enum ordinal, e.g. ordinal 2 gives view type 1026.
        // Other types pass through unchanged.
        return o.type == 1024 ? o.parent.ordinal() + 1024 : o.type;
    }

    final public CommentViewItem getItem(int position) {
        return mDisplayList.get(position);
    }

    public void swapItems(List<CommentViewItem> items) {
        int index = mDisplayList.size();
        String displayListText = this.mDisplayList.toString();
        int lastIndex1 = items.size();
        String lastIndex = String.valueOf(items);
        LogHelper.logVerbose(TAG, "swapItems, mDisplayList(" + index + "):" + displayListText + "\nitemList(" + lastIndex1 + "):" + lastIndex);
        // The diff must be computed while mDisplayList still holds the old entries, because the
        // callback reads that same list. Updates are dispatched only after the contents are
        // replaced, so the adapter sees the new data. Move detection is on.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(mDisplayList, items), true);
        mDisplayList.clear();
        mDisplayList.addAll(items);
        diffResult.dispatchUpdatesTo(new ItemListUpdateCallback(this));
    }

    /**
     * Skips the diff, so every row is rebound.
     */
    public void setItems(List<CommentViewItem> items) {
        mDisplayList.clear();
        mDisplayList.addAll(items);
        notifyDataSetChanged();
    }
}
