/*
 * Tells DiffUtil how to compare two CommentViewItem lists. Identity decides whether two entries
 * are the same item, and equals decides whether its contents changed.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import java.util.List;

public class ItemDiffCallback extends DiffUtil.Callback {
    private final List<CommentViewItem> oldItems;
    private final List<CommentViewItem> newItems;

    public ItemDiffCallback(List<CommentViewItem> oldInterests, List<CommentViewItem> newInterests) {
        this.oldItems = oldInterests;
        this.newItems = newInterests;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares references, so an equal but newly created object counts as a removal plus an
        // insertion.
        return (oldItems.get(oldItemPosition) == newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // DiffUtil's default payload is null, so changed items are rebound without a partial
        // payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
