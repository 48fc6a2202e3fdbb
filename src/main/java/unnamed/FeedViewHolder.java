package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * A recommended channel's row: its picture and name; a tap hands the item to the listener. The
 * placeholder form is an empty view.
 */
public class FeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface ItemClickListener {
        void onItemClick(CardItem2 item);
    }

    private final ItemClickListener listener;
    private final YdNetworkImageView image;
    private final TextView name;
    private CardItem2 item;

    public FeedViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        image = (YdNetworkImageView) itemView.findViewById(R.id.imv_bg);
        name = (TextView) itemView.findViewById(R.id.name);
        itemView.setOnClickListener(this);
    }

    public FeedViewHolder(Context context) {
        super(new View(context));
        listener = null;
        image = null;
        name = null;
    }

    public void bind(CardItem2 item) {
        this.item = item;
        if (name == null) {
            return;
        }
        name.setText(item.name);
        if (!TextUtils.isEmpty(item.image)) {
            image.setImageUrl(item.image, 4, true);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null && item != null) {
            listener.onItemClick(item);
        }
    }
}
