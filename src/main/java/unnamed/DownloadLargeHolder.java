/*
 * Card for template 121: a LargeImageHolder with a download button managed by
 * DownloadButtonHelper. It hides the tag view and shows the ad's description as the title when one
 * exists. Download events for the bound ad id update the button's status and progress on the main
 * thread.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.event.IBaseAdEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直接下载模板121, 长图
 */
@NBSInstrumented
public class DownloadLargeHolder extends LargeImageHolder {
    TextView downloadButton;
    private DownloadButtonHelper downloadHelper = null;

    public DownloadLargeHolder(View view) {
        super(view);
        downloadButton = (TextView) view.findViewById(R.id.downloadBtn);
        // If the layout has no downloadBtn, the helper stays null and every helper call below is
        // skipped.
        if (downloadButton != null) {
            downloadHelper = new DownloadButtonHelper(downloadButton);
        }
    }

    @Override
    public void bindItem(AdItem item, String pageSource) {
        super.bindItem(item, pageSource);
        if (downloadHelper != null) {
            downloadHelper.bind(item, (AdReportTracker) null);
        }
        if (tagView != null) {
            tagView.setVisibility(View.GONE);
        }
        // An empty description leaves the title view as super.bindItem left it.
        if (titleView != null && !TextUtils.isEmpty(this.item.description)) {
            titleView.setText(this.item.description);
        }
    }

    @Override
    public void onClick(View v) {
        // Only wraps the inherited click handling in the trace enter and exit calls.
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
        // Events that arrive before an item is bound, or that carry another ad's id, are ignored,
        // so this card's button only reflects its own ad.
        if (item == null || item.getId() != adEvent.adId) {
            return;
        }
        if (downloadHelper != null) {
            downloadHelper.updateStatus(adEvent.status, adEvent.progress);
        }
    }
}
