/*
 * Feeds a RecyclerView with entries shown as titles and picks a header row or a clickable item row
 * for each position from the entry's text. onCreateViewHolder and onBindViewHolder delegate to
 * createHolder and bindHolder. Each item view stores its holder under a resource-id tag, so the
 * shared click handler can recover the holder. The handler then reports the holder and its adapter
 * position to the registered item listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import java.util.List;

@NBSInstrumented
public class MainRecyclerAdapter<Data> extends RecyclerView.Adapter implements View.OnClickListener, ItemDataListener<Data> {
    private List<Data> data;
    private Context context;
    private MainRecyclerAdapter.OnItemClickListener itemClickListener;

    public MainRecyclerAdapter(List<Data> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * viewType 1 builds a header row with no click handling. Any other value builds an item row:
     * its view sends clicks to this adapter, and its holder gets this adapter as listener.
     */
    public ItemViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        ItemViewHolder viewholder;
        View view;

        if(viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_recyclerview_header, viewGroup, false);
            viewholder = new HeaderHolder(view);
            // Tagging under a resource id keeps the holder retrievable in onClick without clashing
            // with the view's plain tag.
            view.setTag(R.id.tag_test_recycler_holder, viewholder);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_recyclerview, viewGroup, false);
            viewholder = new ItemHolder(view);
            view.setTag(R.id.tag_test_recycler_holder, viewholder);
            view.setOnClickListener(this);
            viewholder.setListener(this);
        }

        return viewholder;
    }

    public void bindHolder(ItemViewHolder viewHolder, int position) {
        viewHolder.setData(data.get(position));
    }

    public int getItemCount() {
        return data.size();
    }

    // Section titles use the header layout (type 1), everything else is a clickable item (type 2)
    public int getItemViewType(int position) {
        // Matching is on exact text, so any other title, even a near match, becomes a clickable
        // item of type 2.
        String t = data.get(position).toString();
        return (TextUtils.equals(t, "新闻卡片相关") || TextUtils.equals(t, "网络相关") ||
                TextUtils.equals(t, "各种信息") || TextUtils.equals(t, "广告相关") ||
                TextUtils.equals(t, "其他")) ? 1 : 2;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ItemViewHolder holder = (ItemViewHolder) v.getTag(R.id.tag_test_recycler_holder);
        // With no listener set, a click does nothing apart from the tracing calls.
        if (this.itemClickListener != null) {
            // getAdapterPosition gives the holder's current position, which is -1 (NO_POSITION) if
            // the item is gone from the adapter.
            int position = holder.getAdapterPosition();
            // The listener is held as a raw type, so the int position is boxed and reaches an
            // OnItemClickListener<Integer> as its Integer argument.
            itemClickListener.onItemClick(holder, position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * In its role as the holders' item-data listener, the adapter rebinds the given holder with
     * the supplied data.
     */
    public void onItemClick(Data data, ItemViewHolder holder) {
        holder.setData(data);
    }

    public void setOnItemClickListener(MainRecyclerAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        this.bindHolder((ItemViewHolder) viewholder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createHolder(viewGroup, viewType);
    }

     /**
      * Item clicks pass through this interface: the holder comes first and the payload second, and
      * this adapter always sends the position as that payload.
      */
     public interface OnItemClickListener<Data> {
        void onItemClick(ItemViewHolder itemViewHolder, Data data);
    }

    /**
     * Section title row. bindData casts the data to String, so a non-String entry throws
     * ClassCastException.
     */
    class HeaderHolder extends ItemViewHolder {
        TextView titleView;

        @Override
        public void bindData(Object data) {
            setTitle((String) data);
        }

        public HeaderHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.item_main_recyclerview_header);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }

    /**
     * Clickable item row. Like the header, it expects String data.
     */
    class ItemHolder extends ItemViewHolder {
        TextView titleView;

        @Override
        public void bindData(Object data) {
            setTitle((String)data);
        }

        public ItemHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_main_recyclerview);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }

}
