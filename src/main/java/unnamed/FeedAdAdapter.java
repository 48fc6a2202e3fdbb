package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.feed.AdBaseCardView;

/**
 * RecyclerView adapter that shows one item for each image URL of a single ad. Each item inflates
 * the same template layout, and its holder receives the shared card view, the ad, the item's
 * position and a fixed item size. The item count comes from the ad's image URL array, so the ad
 * and that array must be non-null.
 */
public class FeedAdAdapter extends RecyclerView.Adapter {

    private AdItem adItem;
    private AdBaseCardView cardView;

    private int itemWidth;
    private int itemHeight;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int positioin) {
        // The cast holds because createItemViewHolder only creates ImageItemViewHolder instances.
        bindItemViewHolder((ImageItemViewHolder) viewHolder, positioin);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int index) {
        return createItemViewHolder(container, index);
    }

    public FeedAdAdapter(AdBaseCardView cardView, AdItem adItem, int itemWidth, int itemHeight) {
        this.cardView = cardView;
        this.adItem = adItem;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public ImageItemViewHolder createItemViewHolder(ViewGroup container, int index) {
        // Every item uses this one layout whatever its view type; inflating with attachToRoot
        // false leaves attaching to the RecyclerView.
        int layoutId = R.layout.ad_news_list_template_39_item;

        return new ImageItemViewHolder(LayoutInflater.from(container.getContext()).inflate(layoutId, container, false));
    }

    public void bindItemViewHolder(ImageItemViewHolder itemHolder, int index) {
        itemHolder.bindAd(cardView, adItem, index, itemWidth, itemHeight);
    }

    @Override
    public int getItemCount() {
        return adItem.imageUrls.length;
    }
}
