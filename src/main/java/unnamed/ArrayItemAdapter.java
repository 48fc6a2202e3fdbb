/*
 * Base for ListView-style adapters that hold a list of items, inflate one layout per row and keep
 * a view holder in each row's tag. Subclasses create the holder and bind data to it. Each list
 * edit takes a private lock and then notifies observers outside the lock, so the list redraws
 * after every change.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ArrayItemAdapter<T, VH extends SimpleViewHolder> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    private int layoutResId;

    protected LayoutInflater inflater;

    /**
     * Guards edits to items only; reads such as getCount and getItem take no lock.
     */
    private final Object lock = new Object();

    public ArrayItemAdapter(Context context, int layoutId) {
        init(context, layoutId);
    }

    private void init(Context context, int layout) {
        if (items == null)
            items = new ArrayList<T>();
        this.context = context;
        this.layoutResId = layout;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void addItems(Collection<? extends T> collection) {
        synchronized (lock) {
            items.addAll(collection);
        }
        // notifyDataSetChanged runs after the lock is released, so observers read the list without
        // the lock held.
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        synchronized (lock) {
            // A position outside the list throws IndexOutOfBoundsException before any notification
            // is sent.
            items.remove(position);
        }
        notifyDataSetChanged();
    }

    public void replaceItems(Collection<? extends T> collection) {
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
        // Ids are positions, so an item's id changes when an item before it is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleViewHolder viewHolder;
        // A new row is inflated and gets a fresh holder stored in its tag, while a recycled row
        // reuses the holder from its tag. So createViewHolder runs once per inflated row, not once
        // per bind.
        if (convertView == null) {
            convertView = createView(inflater, parent, position);
            viewHolder = createViewHolder(convertView, position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SimpleViewHolder) convertView.getTag();
        }
        bindViewHolder((VH) viewHolder, position);
        return convertView;
    }

    protected abstract VH createViewHolder(View view, int position);

    protected View createView(LayoutInflater inflater, ViewGroup parent, int position) {
        // With a layout id of 0 the default inflation cannot work, so subclasses built that way
        // must override createView.
        if (layoutResId == 0) {
            throw new IllegalStateException("You must override this method (createView) or start adapter with item_sortlistview layout resource id");
        }
        return inflater.inflate(layoutResId, parent, false);
    }

    protected abstract void bindViewHolder(VH viewHolder, int position);
}
