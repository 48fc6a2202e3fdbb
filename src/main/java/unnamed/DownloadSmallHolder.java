/*
 * Card for template 125: a small-image ad with a download button whose state DownloadButtonHelper
 * tracks. bindItem binds the helper to each new ad, and bindImage loads the item's image url. The
 * EventBus handler passes status and progress for the bound ad's id on to the helper.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.image.YdNetworkImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直接下载模板125, 小图
 */
@NBSInstrumented
public class DownloadSmallHolder extends BaseAdHolder {
    private YdNetworkImageView image;
    TextView downloadButton;
    private DownloadButtonHelper downloadHelper = null;

    public DownloadSmallHolder(View view) {
        super(view);
        downloadButton = (TextView) view.findViewById(R.id.downloadBtn);
        image = (YdNetworkImageView) view.findViewById(R.id.small_image);
        if (downloadButton != null) {
            // The helper exists only when the layout has downloadBtn. When it is null, bind and
            // the status updates do nothing.
            downloadHelper = new DownloadButtonHelper(downloadButton);
        }
    }

    @Override
    public void bindItem(AdItem item, String pageSource) {
        super.bindItem(item, pageSource);
        if (downloadHelper != null) {
            downloadHelper.bind(item, (AdReportTracker) null);
        }
    }

    @Override
    public void bindImage() {
        image.setImageUrl(item.getImageUrl(), 3, true);
    }

    @Override
    public void onClick(View v) {
        // Adds the trace enter and exit calls around the inherited click handling.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event == null || !(event instanceof AdEvent)) {
            return;
        }
        AdEvent adEvent = (AdEvent) event;
        // Events that arrive before any item is bound, or that belong to another ad id, are
        // dropped, so one card's button never shows another ad's download progress.
        if (item == null || item.getId() != adEvent.adId) {
            return;
        }
        if (downloadHelper != null) {
            downloadHelper.updateStatus(adEvent.status, adEvent.progress);
        }
    }
}
