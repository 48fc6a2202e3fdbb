/*
 * Pairs a view type with its data and three UI state flags for the stock tab list. It provides
 * value equality over all five fields and a copy that deep-copies StockItem data.
 */
package unnamed;

// list item for stock tab: a view type and its data
public class StockListItem<E> implements Cloneable {

    public final int type;
    public E data;

    // item state flags
    public boolean selected = false;
    public boolean expanded = false;
    public boolean checked = false;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copyItem();
    }

    public StockListItem(int type, E data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality needs exactly the same class. Data is compared null-safely with its own equals,
        // and the selected, checked and expanded flags must all match.
        if (obj == null || getClass() != obj.getClass()) return false;

        StockListItem another = (StockListItem) obj;
        return type == another.type
                && (data == null ? another.data == null : data.equals(another.data))
                && selected == another.selected
                && checked == another.checked
                && expanded == another.expanded;
    }

    protected StockListItem copyItem() throws CloneNotSupportedException {
        StockListItem result = null;
        try {
            result = (StockListItem) super.clone();
            // super.clone copies fields shallowly, so only StockItem data gets its own copy; any
            // other data object stays shared between original and copy.
            if (result.data instanceof StockItem) {
                result.data = ((StockItem) data).copy();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }
}
