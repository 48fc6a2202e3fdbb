/*
 * Binds a SplashModel's items to grid tiles, taking each tile's image from the item's title and
 * its label from the item's summary. Selection state is kept on each item, and a selected tile
 * shows a different overlay and a mark. Each tile's image carries its position as a tag, and its
 * click listener is built from this adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Grid of selectable tiles read from a SplashModel. Taps go back through SplashGridItemClickListener.
 */
public class SplashGridAdapter extends RecyclerView.Adapter {
    /**
     * Read on every bind and count query; the adapter keeps no copy, so model changes appear after
     * a notify call.
     */
    final AnswerContract.SplashModel source;
    final AnswerContract.SplashView listener;
    /**
     * Tile edge in pixels; it stays 0 until setItemSize is called, and while it is 0 the inflated
     * layout size is kept.
     */
    private int itemSize;

    public SplashGridAdapter(AnswerContract.SplashModel source, AnswerContract.SplashView listener) {
        this.source = source;
        this.listener = listener;
    }

    public void setItemSize(int itemSize) {
        // Ignores sizes that are not positive or have not changed; otherwise every tile is rebound
        // so the new size is applied.
        if (itemSize > 0 && itemSize != this.itemSize) {
            this.itemSize = itemSize;
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_splash_item_content, parent, false);
        return new ItemHolder(itemView);
    }

    public void bindItemHolder(ItemHolder holder, int position) {
        ItemInfo info = source.getItem(position);
        if (info != null) {
            // Width and height get the same value, which makes the tile square.
            if (itemSize > 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;
                holder.itemView.setLayoutParams(params);
            }

            holder.title.setText(info.getSummary());
            holder.image.setImageUrl(info.getTitle(), 4, false);
            holder.selectedMark.setImageResource(R.drawable.new_splash_selected);

            // The overlay is more transparent on selected tiles (alpha 0.4) than on others (0.6),
            // and only selected tiles show the mark.
            if (info.isSelected()) {
                holder.overlay.setAlpha(0.4f);
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                holder.overlay.setAlpha(0.6f);
                holder.selectedMark.setVisibility(View.GONE);
            }
            // The position is stored on the image as an Integer tag for the click listener, and a
            // new listener object is created on every bind.
            holder.image.setTag(Integer.valueOf(position));
            holder.image.setOnClickListener(new SplashGridItemClickListener(this));

            holder.plusButton.setImageResource(R.drawable.new_splash_plus);
        }
    }

    @Override
    public int getItemCount() {
        return source.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions, so an item's id changes whenever items shift.
        return position;
    }

    static class ItemHolder
            extends RecyclerView.ViewHolder {
        TextView title;
        YdNetworkImageView image;
        ImageView overlay;
        ImageView selectedMark;
        ImageView plusButton;

        ItemHolder(View itemView) {
            super(itemView);
            image = ((YdNetworkImageView) itemView.findViewById(R.id.image_item_bg));
            title = ((TextView) itemView.findViewById(R.id.fg_text_view));
            overlay = ((ImageView) itemView.findViewById(R.id.marker));
            selectedMark = ((ImageView) itemView.findViewById(R.id.image_item_selected));
            plusButton = (ImageView) itemView.findViewById(R.id.img_button_plus);
        }
    }
}
