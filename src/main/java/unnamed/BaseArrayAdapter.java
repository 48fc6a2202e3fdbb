package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * List adapter for an editable grid: it keeps its items in order, gives each item a stable id
 * while it stays in the list, and can insert, remove and move items.
 */
public abstract class BaseArrayAdapter<T> extends BaseAdapter implements DynamicGridView.DynamicGridAdapterInterface {
    protected final Context context;
    protected final List<T> items = new ArrayList<T>();
    private final int columnCount;
    private final IdentityHashMap<T, Long> ids = new IdentityHashMap<T, Long>();
    private long nextId;

    public BaseArrayAdapter(Context context, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= items.size()) {
            return -1;
        }
        Long id = ids.get(items.get(position));
        if (id == null) {
            id = nextId++;
            ids.put(items.get(position), id);
        }
        return id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public void clear() {
        items.clear();
        ids.clear();
    }

    public void addItems(List<T> list) {
        items.addAll(list);
    }

    public void insertItem(int index, T item) {
        items.add(Math.min(Math.max(index, 0), items.size()), item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        items.remove(item);
        ids.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Moves the item at from to to, shifting the items between.
     */
    @Override
    public void reorderItems(int from, int to) {
        if (from >= 0 && from < items.size() && to >= 0 && to < items.size() && from != to) {
            items.add(to, items.remove(from));
            notifyDataSetChanged();
        }
    }
}
