/*
 * RecyclerView adapter for a list of EventCard items, each inflated as a horizontal app item and
 * bound through AppViewHolder with the shared click host. getItemViewType always returns REGULAR,
 * so onCreateViewHolder takes the regular branch for every item this adapter reports.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;

public class NaviChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context = null;
    private ArrayList<EventCard> items = new ArrayList();
    private NewsListHost clickListener;

    enum ItemViewType {
        REGULAR,
        PLACE_HOLDER;

        /**
         * Cached so an int view type maps back to its constant by ordinal.
         */
        public static final ItemViewType[] VALUES = values();
    }

    public NaviChannelAdapter(Context context, NewsListHost clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * A null list becomes an empty list, while a non-null list is kept by reference. No notify
     * call is made here, so callers must refresh the view themselves.
     */
    public void setItems(ArrayList<EventCard> items) {
        this.items = new ArrayList();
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
        RecyclerView.ViewHolder vh;
        View v;
        // A view type outside the enum's ordinals would throw ArrayIndexOutOfBoundsException here.
        switch (ItemViewType.VALUES[viewType]) {
            case REGULAR:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_in_recommended_horizontal, parent, false);
                vh = new AppViewHolder(this.context, v, this.clickListener);
                break;
            default:
                vh = new PlaceholderViewHolder(parent.getContext());
                break;
        }
        return vh;
    }

    /**
     * The cast holds because every position reports the REGULAR type, which always creates an
     * AppViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AppViewHolder) holder).bind(this.items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return ItemViewType.REGULAR.ordinal();
    }
}
