/*
 * Adapts a list of CardItem2 entries for a RecyclerView, inflating one recommended-channel layout
 * with an image per item and binding each entry through FeedViewHolder. RecyclerView's create and
 * bind callbacks delegate to createHolder and bindItem. Holders report clicks back to this
 * adapter, which forwards them to the optional listener given at construction.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendedChannelAdapter extends RecyclerView.Adapter implements FeedViewHolder.ItemClickListener {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((FeedViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    enum ViewType {
        REGULAR, PLACE_HOLDER;
        public static final ViewType[] VALUES = values();
    }

    public interface ItemClickListener {
        void onItemClick(CardItem2 item);
    }

    private List<CardItem2> items = new ArrayList<>();
    private ItemClickListener listener;

    public RecommendedChannelAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return ViewType.REGULAR.ordinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The viewType int is an enum ordinal mapped back through VALUES, so a value outside 0..1
     * throws ArrayIndexOutOfBoundsException. The layout is inflated with attachToRoot false
     * because RecyclerView attaches holder views itself.
     */
    public FeedViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewType type = ViewType.VALUES[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FeedViewHolder holder;
        switch (type) {
            case REGULAR:
                View view = inflater.inflate(R.layout.item_recommended_chn_with_img, parent, false);
                holder = new FeedViewHolder(view, this);
                break;
            default:
                holder = new FeedViewHolder(parent.getContext());
                break;
        }
        return holder;
    }

    public void bindItem(FeedViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * The current list object is cleared and then replaced by the given reference without a copy.
     * A null argument leaves the adapter holding the now-empty old list.
     */
    public void setItems(List<CardItem2> newItems) {
        items.clear();
        if (newItems != null)
            items = newItems;
    }

    /**
     * Relays a holder's click to the listener; without one, the click is dropped.
     */
    @Override
    public void onItemClick(CardItem2 item) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
