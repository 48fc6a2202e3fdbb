package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.feed.AdBaseCardView;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * View holder for one image of a multi-image ad. Binding sizes the image view, loads the URL at
 * this holder's index and registers the holder as the click handler. A click is first reported to
 * the card view. In debug mode with template 59, the ad's own click goes to the action handler.
 * Otherwise the ad's landing URL is pointed at this image's entry and the deep link is cleared
 * before the click is handed over.
 */
@NBSInstrumented
class ImageItemViewHolder extends PlaceholderViewHolder implements View.OnClickListener {



    private YdNetworkImageView imageView;
    private String imageUrl;
    private AdItem adItem;
    private int index;
    private int itemWidth;
    private int itemHeight;

    public ImageItemViewHolder(View itemView) {
        super(itemView);
        if (itemView != null) {
            imageView = (YdNetworkImageView) itemView.findViewById(R.id.ad_39_img_item);
        }
    }

    private AdActionHandler cardHelper;
    private AdBaseCardView cardView;
    public void bindAd(AdBaseCardView cardView, AdItem adItem, int index, int itemWidth, int itemHeight) {
        this.cardView = cardView;
        cardHelper = cardView.getActionHandler(adItem);
        this.adItem = adItem;
        // The index must fall within imageUrls; the adapter only passes positions below that
        // array's length.
        this.imageUrl = adItem.imageUrls[index];
        this.index = index;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;

        if (!TextUtils.isEmpty(imageUrl)) {
            resizeImageView(imageView);
            imageView.setImageUrl(imageUrl, 0, true);
        }
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        cardView.reportClick();
        if (adItem != null) {
            if (AdvertisementManager.getInstance().isDebug()
                    && adItem.getTemplate() == 59) {
                adItem.setClickType(0);
                cardHelper.handleClick(v.getContext());
            } else {
                // An image with no matching landing URL, or with an empty one, does nothing on
                // click. Each early return still calls the trace exit, so enter and exit stay
                // paired.
                if (index >= adItem.landingUrls.length) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                String adLinkText = adItem.landingUrls[index];
                if (TextUtils.isEmpty(adLinkText)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                // The click is aimed at this image: with index 1, the ad's landing URL becomes
                // landingUrls[1] and its deep link is set to null before the handler runs.
                adItem.setClickType(0);
                adItem.setLandingUrl(adItem.landingUrls[index]);
                adItem.setDeepLink(null);
                cardHelper.handleClick(v.getContext());
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void resizeImageView(YdNetworkImageView imageView) {
        if (imageView != null) {
            // The cast requires the image's parent layout to be a RelativeLayout; the width and
            // height are the adapter's fixed item size.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            param.width = itemWidth;
            param.height = itemHeight;
            imageView.setLayoutParams(param);
        }
    }
}
