package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for the suggestion list. View type 1 is a normal suggestion row and type 2 is a stock
 * row. Stock rows receive channel events on EventBus only while attached.
 */
public class SearchSuggestionAdapter extends RecyclerView.Adapter {
    private List<Channel> channels;
    private Context context;
    private LayoutInflater inflater;
    private String keyword;
    /**
     * Every holder ever bound is kept here, so that detaching the adapter can unregister all stock
     * holders from EventBus.
     */
    private Set<ViewHolder> holders;

    public SearchSuggestionAdapter(Context context) {
        super();
        this.channels = new LinkedList();
        this.holders = new HashSet(20);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(LinkedList<Channel> channels, String keyword) {
        this.keyword = keyword;
        this.channels.clear();
        // The entries are copied into this adapter's own list, so later changes to the caller's
        // list do not affect the displayed rows.
        this.channels.addAll(channels);
        if(this.context instanceof SearchChannelActivity) {
            ((SearchChannelActivity) this.context).resumeHintScroll();
        }
        else if(this.context instanceof SearchStockChannelActivity) {
            ((SearchStockChannelActivity) this.context).resumeHintScroll();
        }

        // The shared booking flag is cleared before rebinding. Each stock row then sets it again
        // in bind if its channel is still booking.
        StockHintViewHolder.resetBookingState();
        this.notifyDataSetChanged();
    }

    public ViewHolder onCreateViewHolder(ViewGroup list, int position) {
        ViewHolder holder;
        View view;
        // The second argument is the view type from getItemViewType: 1 gives a suggestion row, 2 a
        // stock row, and anything else a placeholder.
        switch(position) {
            case 1: {
                view = this.inflater.inflate(R.layout.search_hint_list_item_new, list, false);
                holder = new SearchSuggestViewHolder(view, this.context);
                break;
            }
            case 2: {
                view = this.inflater.inflate(R.layout.stock_hint_list_item, list, false);
                holder = new StockHintViewHolder(view, this.context);
                break;
            }
            default: {
                holder = new PlaceholderViewHolder(list.getContext());
            }
        }

        return holder;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        this.holders.add(holder);
        Channel channel =  this.getItem(position);
        switch(this.getItemViewType(position)) {
            case 1: {
                ((SearchSuggestViewHolder) holder).bind(channel, position, this.keyword);
                break;
            }
            case 2: {
                ((StockHintViewHolder) holder).bind(channel, position, this.keyword);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override  // android.support.v7.widget.RecyclerView$Adapter
    public int getItemCount() {
        return this.channels.size();
    }

    @Override  // android.support.v7.widget.RecyclerView$Adapter
    public final long getItemId(int position) {
        // Item ids are derived from the channel's hashCode.
        return (long)this.getItem(position).hashCode();
    }

    public final Channel getItem(int position) {
        return this.channels.get(position);
    }

    @Override  // android.support.v7.widget.RecyclerView$Adapter
    public int getItemViewType(int position) {
        return Channel.isKstockChannel(this.getItem(position)) ? 2 : 1;
    }

    @Override  // android.support.v7.widget.RecyclerView$Adapter
    @TargetApi(value=16)
    public void onViewAttachedToWindow(ViewHolder holder) {
        // The isRegistered check is needed because EventBus rejects registering the same
        // subscriber twice. The same holder can attach again after being recycled.
        if(holder instanceof StockHintViewHolder && !EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().register(holder);
        }

        super.onViewAttachedToWindow(holder);
    }

    private void unregisterHolder(ViewHolder holder) {
        if(holder instanceof StockHintViewHolder && EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().unregister(holder);
        }
    }

    @Override  // android.support.v7.widget.RecyclerView$Adapter
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Attach and detach callbacks may not balance on teardown, so every known holder is
        // unregistered here.
        for (ViewHolder holder : this.holders) {
            this.unregisterHolder(holder);
        }

        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override  // android.support.v7.widget.RecyclerView$Adapter
    public void onViewDetachedFromWindow(ViewHolder holder) {
        this.unregisterHolder(holder);
        super.onViewDetachedFromWindow(holder);
    }
}
