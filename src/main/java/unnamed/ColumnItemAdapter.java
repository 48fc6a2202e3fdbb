/*
 * Shows a list of AudioItem entries in a RecyclerView, one ColumnViewHolder card per item. Each
 * card is given the NewsListHost so it can call back into its list. getItemViewType always returns
 * REGULAR, so onCreateViewHolder builds the card holder for every position and onBindViewHolder
 * binds the item at that position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;

public class ColumnItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context = null;
    private NewsListHost listener;
    private ArrayList<AudioItem> items = new ArrayList<>();

    enum ItemType {
        REGULAR,
        PLACE_HOLDER;

        /**
         * Cached once so onCreateViewHolder can map a view type ordinal back to its constant
         * without building a new array on each call.
         */
        public static final ItemType[] VALUES = values();
    }

    public ColumnItemAdapter(Context context, NewsListHost listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The current list is emptied first. With a non-null argument the adapter then holds the given
     * list; with null it keeps its own list, now empty. No notify call is made here.
     */
    public void setItems(ArrayList<AudioItem> items){
        if (this.items != null) {
            this.items.clear();
        }
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemType type = ItemType.VALUES[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        switch (type) {
            case REGULAR: {
                View itemView = NightModePrefs.getInstance().isNightMode()
                        ? inflater.inflate(R.layout.column_item_card, parent, false)
                        : inflater.inflate(R.layout.column_item_card, parent, false);
                holder = new ColumnViewHolder(itemView, listener);
                break;
            }
            default:
                holder = new BaseItemHolder(parent.getContext());
                break;
        }

        return holder;
    }

    /**
     * The cast holds because every position reports REGULAR, which always builds a
     * ColumnViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ColumnViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return ItemType.REGULAR.ordinal();
    }
}
