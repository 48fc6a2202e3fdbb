/*
 * Card for template 105: a download strip with an icon, the ad title as the name, an optional
 * summary and a download button driven by DownloadButtonHelper. The whole card view sends clicks
 * to this holder. An EventBus subscriber passes the status and progress of events for the bound ad
 * id on to the helper.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.image.YdNetworkImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载条 template 105
 */
public class DownloadItemHolder extends BaseAdHolder {

    public YdNetworkImageView image;
    public TextView name;
    public TextView summary;
    public TextView downloadButton;
    private DownloadButtonHelper downloadHelper = null;

    public DownloadItemHolder(View view) {
        super(view);
        view.setOnClickListener(this);
        image = (YdNetworkImageView) view.findViewById(R.id.imgIcon);
        image.setDisposeImageOnDetach(false);
        name = (TextView) view.findViewById(R.id.name);
        summary = (TextView) view.findViewById(R.id.summary);
        downloadButton = (TextView) view.findViewById(R.id.downloadBtn);
        downloadHelper = new DownloadButtonHelper(downloadButton);
        // The layout contains btnToggle, but this template always hides it.
        view.findViewById(R.id.btnToggle).setVisibility(View.GONE);
    }

    @Override
    public void bindItem(AdItem item, String pageSource) {
        super.bindItem(item, pageSource);
        if (!TextUtils.isEmpty(this.item.title)) {
            name.setText(this.item.title);
        }
        // Visibility is set in both directions, so a recycled view doesn't keep the summary state
        // of an earlier ad.
        if (TextUtils.isEmpty(this.item.summary)) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(this.item.summary);
        }
        if (downloadHelper != null) {
            // The helper is bound again on every bindItem so the button follows the newly bound
            // ad. The tracker argument is null.
            downloadHelper.bind(this.item, (AdReportTracker) null);
        }
    }

    @Override
    public void bindImage() {
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            image.setVisibility(View.VISIBLE);
            image.setImageUrl(item.getImageUrl(), 3, true);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        // Events that are not AdEvents are dropped. So are events whose adId differs from the
        // bound item's id, and any event that arrives before an item is bound.
        if (event == null || !(event instanceof AdEvent)) {
            return;
        }
        AdEvent adEvent = (AdEvent) event;
        if (item == null || item.getId() != adEvent.adId) {
            return;
        }
        if (downloadHelper != null) {
            downloadHelper.updateStatus(adEvent.status, adEvent.progress);
        }
    }
}
