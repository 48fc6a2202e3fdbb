/*
 * Ad row with three images and an optional download button. The constructor sets the height of all
 * three images from the screen width and dimension resources. Binding attaches a download helper
 * to the item, and loadImages fills the images from the card's URL array. An EventBus subscriber
 * forwards download status and progress for this card's ad id to the helper, and clicks go to the
 * base holder between trace calls.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.image.YdNetworkImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MultiImageAdHolder extends BaseAdHolder {


    TextView downloadButton;
    YdNetworkImageView[] newsImages;
    /**
     * Stays null when the layout has no download button; every later use checks for that.
     */
    private DownloadButtonHelper downloadHelper = null;

    public MultiImageAdHolder(View itemView) {
        super(itemView);

        downloadButton = (TextView) itemView.findViewById(R.id.downloadBtn);


        newsImages = new YdNetworkImageView[3];
        newsImages[0] = (YdNetworkImageView) itemView.findViewById(R.id.news_img1);
        newsImages[1] = (YdNetworkImageView) itemView.findViewById(R.id.news_img2);
        newsImages[2] = (YdNetworkImageView) itemView.findViewById(R.id.news_img3);

        if (downloadButton != null) {
            downloadHelper = new DownloadButtonHelper(downloadButton);
        }

        View container = (View) newsImages[0].getParent();
        ViewGroup.LayoutParams child1Params = container.getLayoutParams();
        container.measure(child1Params.width, child1Params.height);
        float mPaddingLeft = itemView.getResources().getDimension(R.dimen.ad_news_list_padding_left);
        float mPaddingRight = itemView.getResources().getDimension(R.dimen.ad_news_list_padding_right);
        float mMarginH = itemView.getResources().getDimension(R.dimen.ad_multiple_img_margin);
        // Image height: two thirds of the row width left after paddings and margins
        float iwidth = ((ScreenUtils.getScreenWidth() - mPaddingLeft - mPaddingRight - mMarginH * 2) * 2) / 3;
        int height = (int) iwidth;

        for (YdNetworkImageView imageView : newsImages) {
            // Each image must sit in a LinearLayout, because setImageHeight casts its layout
            // params to that type.
            setImageHeight(imageView, height);
        }
    }

    @Override
    public void bindItem(AdItem item, String from) {
        super.bindItem(item, from);
        if (downloadHelper != null) {
            downloadHelper.bind(item, (AdReportTracker) null);
        }
    }

    @Override
    public void loadImages() {
        if (adCard.imageUrls != null) {
            // The loop stops at the shorter of the three views and the URL array. A view with no
            // URL, or with an empty one, keeps whatever image it already had.
            for (int ii = 0; (ii < newsImages.length) && (ii < adCard.imageUrls.length); ii++) {
                if (!TextUtils.isEmpty(adCard.imageUrls[ii])) {
                    newsImages[ii].setImageUrl(adCard.imageUrls[ii], 3, true);
                }
            }
        }
    }

    /**
     * Changes only the height of the existing params and sets them back so the view lays out
     * again.
     */
    private void setImageHeight(View v, int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        lp.height = height;
        v.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * EventBus delivers this on the main thread. Only an AdEvent whose ad id matches the bound
     * card reaches the helper, and events that arrive before any bind are dropped because adCard
     * is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof AdEvent) {
            AdEvent adEvent = (AdEvent) event;
            if (adCard != null && adCard.getAdId() == adEvent.adId && downloadHelper != null) {
                downloadHelper.updateStatus(adEvent.status, adEvent.progress);
            }
        }
    }
}
