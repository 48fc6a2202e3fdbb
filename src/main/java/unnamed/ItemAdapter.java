package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are ItemHolders: the listener names each view type's layout, and the
 * subclass fills a row from its item.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemHolder> {

    /** Names the layout of a view type. */
    public interface ItemListener {
        int getLayoutRes(int viewType);
    }

    protected Context context;
    protected List<T> items = new ArrayList<>();
    private final ItemListener itemListener;

    public ItemAdapter(Context context, ItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    /** Replaces the rows and redraws the list. */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public abstract void bindView(ItemHolder holder, T item, int position);

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(itemListener.getLayoutRes(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        bindView(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
