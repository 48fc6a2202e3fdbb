package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Base of the ad rows on a content page: binds the ad's title and source, lets each layout load
 * its images, and hands clicks to the ad's action handler.
 */
public abstract class BaseAdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected AdItem item;
    /** The bound ad; the same object as item. */
    protected AdItem adCard;
    protected TextView titleView;
    protected TextView sourceView;
    protected TextView tagView;
    /** The page the ad is shown on, passed on with its reports. */
    protected String adSource;
    protected boolean isCallAd = false;
    private AdActionHandler actionHandler;
    /** The ad's tag strip, shown only where a layout turns tagEnabled on. */
    protected View tagContainer;
    protected boolean tagEnabled = false;

    public BaseAdHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        sourceView = (TextView) itemView.findViewById(R.id.source);
        tagView = (TextView) itemView.findViewById(R.id.tag);
        tagContainer = itemView.findViewById(R.id.tagContainer);
        itemView.setOnClickListener(this);
    }

    public void bindItem(AdItem item, String from) {
        this.item = item;
        this.adCard = item;
        this.adSource = from;
        if (titleView != null) {
            titleView.setText(item.getTitle());
            titleView.setTextColor(getTextColor());
        }
        if (sourceView != null) {
            sourceView.setText(TextUtils.isEmpty(item.source) ? item.tagText : item.source);
        }
        if (tagContainer != null) {
            tagContainer.setVisibility(tagEnabled ? View.VISIBLE : View.GONE);
        }
        loadImages();
    }

    /** Loads the layout's images; by default its one image through bindImage. */
    public void loadImages() {
        bindImage();
    }

    public void bindImage() {
    }

    protected int getTextColor() {
        return itemView.getResources().getColor(R.color.title_text);
    }

    /** Reports the click on the ad, with its click monitors. */
    public void reportClick() {
        if (item != null) {
            AdActionHelper.reportClick(item, true, null);
        }
    }

    /** Reports a click on the card before the clicked view's own action runs. */
    protected void onCardClick() {
        reportClick();
    }

    protected AdActionHandler getClickHandler(AdItem ad) {
        if (actionHandler == null) {
            actionHandler = AdActionHandler.create(ad);
        } else {
            actionHandler.setAdItem(ad);
        }
        return actionHandler;
    }

    protected AdActionHandler createAction(AdItem ad) {
        return getClickHandler(ad);
    }

    @Override
    public void onClick(View view) {
        onCardClick();
        getClickHandler(item).openLandingPage(view.getContext());
    }
}
