/*
 * Tells DiffUtil how to compare the adapter's old and new lists of tagged values. Two entries are
 * the same item when their tags match and their wrapped values are both null or are equal. Their
 * contents are the same when the TaggedValue objects themselves are equal.
 */
package unnamed;

import android.support.v4.util.Preconditions;
import android.support.v7.util.DiffUtil;

import java.util.List;

public class FollowDiffCallback extends DiffUtil.Callback {
    private List<TaggedValue> oldList;
    private List<TaggedValue> newList;

    /**
     * Both lists are held by reference, so the old list must stay unchanged until calculateDiff
     * returns.
     */
    public FollowDiffCallback(List<TaggedValue> oldItems, List<TaggedValue> newItems) {
        Preconditions.checkNotNull(oldItems);
        Preconditions.checkNotNull(newItems);
        oldList = oldItems;
        newList = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        boolean result;
        TaggedValue oldValue = oldList.get(oldItemPosition);
        TaggedValue newValue = newList.get(newItemPosition);
        // Entries with different tags never match, so a user row is never paired with a footer or
        // message row.
        if (oldValue.index == newValue.index) {
            Object oldItem = oldValue.value;
            Object newItem = newValue.value;
            result = (oldItem == null && newItem == null)
                    || ((oldItem != null && newItem != null) && oldItem.equals(newItem));
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        boolean result;
        TaggedValue oldItem = oldList.get(oldItemPosition);
        TaggedValue newItem = newList.get(newItemPosition);
        result = (oldItem == null && newItem == null)
                || ((oldItem != null && newItem != null) && oldItem.equals(newItem));
        return result;
    }
}
