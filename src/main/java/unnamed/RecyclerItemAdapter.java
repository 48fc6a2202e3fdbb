/*
 * Base RecyclerView adapter over a list of items, with a layout id and inflater for subclasses.
 * Each edit takes a private lock and sends its notification outside the lock. Single inserts and
 * removals use item-level notifications so the view can animate them, while bulk replacements and
 * clears send a full data-set change.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerItemAdapter<T, VH extends ListItemViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;

    protected LayoutInflater inflater;

    protected List<T> items;

    protected int layoutResId;

    private final Object lock = new Object();

    public RecyclerItemAdapter(Context context, int layoutId) {
        init(context, layoutId);
    }

    private void init(Context context, int layoutId) {
        if (items == null)
            items = new ArrayList<T>();
        this.context = context;
        this.layoutResId = layoutId;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void insertItem(int position, T item) {
        synchronized (lock) {
            // A position below 0 or above the size throws IndexOutOfBoundsException before any
            // notification is sent.
            items.add(position, item);
        }
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (position >= 0 && position < items.size()) {
            synchronized (lock) {
                items.remove(position);
            }
            notifyItemRemoved(position);
        }
    }

    public void setItems(Collection<? extends T> collection) {
        synchronized (lock) {
            items.clear();
            items.addAll(collection);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        synchronized (lock) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int indexOfItem(T item) {
        // Matches with equals and returns -1 when the item is absent.
        return items.indexOf(item);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after inserts and removals.
        return position;
    }

}
