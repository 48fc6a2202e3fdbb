/*
 * Adapts a list of CardItem2 entries for a RecyclerView, inflating one image-channel layout per
 * item and binding each entry through ImageChannelViewHolder. RecyclerView's create and bind
 * callbacks delegate to createHolder and bindItem. Holders report clicks back to this adapter,
 * which forwards them to the optional listener given at construction.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

public class ImageChannelAdapter extends RecyclerView.Adapter implements ImageChannelViewHolder.ItemClickListener {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((ImageChannelViewHolder) holder, i);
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

    public ImageChannelAdapter(ItemClickListener listener) {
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
    public ImageChannelViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewType type = ViewType.VALUES[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ImageChannelViewHolder holder;
        switch (type) {
            case REGULAR:
                View view = inflater.inflate(R.layout.item_image_channel_on_top, parent, false);
                holder = new ImageChannelViewHolder(view, this);
                break;
            default:
                holder = new ImageChannelViewHolder(parent.getContext());
                break;
        }
        return holder;
    }

    public void bindItem(ImageChannelViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * When a different list is passed, the current list object is cleared first and then replaced
     * by the given reference, with no copy made. If null is passed, the adapter keeps the
     * now-empty old list. Passing the list already held leaves it unchanged.
     */
    public void setItems(List<CardItem2> newItems) {
        if (newItems != items)
            items.clear();
        if (newItems != null)
            items = newItems;
    }

    /**
     * Relays a holder's click to the listener; if no listener was given, the click is dropped.
     */
    @Override
    public void onItemClick(CardItem2 item) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
