/*
 * Tells DiffUtil how two snapshots of stock list items relate. Sizes come from each list. Identity
 * is decided by item type, or by market and name for type 4 entries, and content equality defers
 * to StockListItem.equals.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * diff callback for stock listItem
 */
public class StockDiffCallback extends DiffUtil.Callback {

    private List<StockListItem> oldList;
    private List<StockListItem> newList;

    public StockDiffCallback(List<StockListItem> oldList, List<StockListItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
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
    public boolean areItemsTheSame(int oldPos, int newPos) {
        StockListItem oldItem = oldList.get(oldPos);
        StockListItem newItem = newList.get(newPos);
        // type 4 items carry a StockItem and are matched by market and name
        if (oldItem.type == 4
                && newItem.type == 4) {
            StockItem oldStockItem = (StockItem) oldItem.data;
            StockItem newStockItem = (StockItem) newItem.data;
            // Both markets and both names must be non-null and equal. A null anywhere makes the
            // items distinct; for example, two SH entries where one name is null never match.
            return oldStockItem.market != null && newStockItem.market != null
                    && oldStockItem.market.equals(newStockItem.market)
                    && oldStockItem.name != null && newStockItem.name != null
                    && oldStockItem.name.equals(newStockItem.name);
        }
        // Other types match on type alone, so any two items sharing a non-4 type count as the same
        // item. An item never matches one of a different type.
        return oldItem.type == newItem.type;
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        final StockListItem oldItem = oldList.get(oldPos);
        final StockListItem newItem = newList.get(newPos);
        return oldItem.equals(newItem);
    }
}
