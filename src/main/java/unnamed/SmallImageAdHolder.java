/*
 * Ad row with a small image and a download button with an icon. Binding passes the item to the
 * button, and loadImages fills the small image from the card. Clicks go to the base holder inside
 * trace calls. An EventBus subscriber pushes status and progress for this card's ad id into the
 * button.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadWithIconButton;
import com.wellatro.news.image.YdNetworkImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class SmallImageAdHolder extends BaseAdHolder {

    private YdNetworkImageView smallImage;
    private AdDownloadWithIconButton downloadButton = null;

    public SmallImageAdHolder(View itemView) {
        super(itemView);
        // The layout must contain downloadBtn, since bind and the event handler call the button
        // without a null check.
        downloadButton = (AdDownloadWithIconButton) itemView.findViewById(R.id.downloadBtn);
        smallImage = (YdNetworkImageView) itemView.findViewById(R.id.small_image);
    }

    @Override
    public void bindItem(AdItem item, String from) {
        super.bindItem(item, from);
        downloadButton.bind(item, (AdReportTracker) null);
    }

    @Override
    public void loadImages() {
        smallImage.setImageUrl(adCard.getImageUrl(), 3, true);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof AdEvent) {
            AdEvent adEvent = (AdEvent) event;
            // Events that arrive before any item is bound are ignored because adCard is still
            // null; events for other ad ids are ignored too.
            if (adCard != null && adCard.getAdId() == adEvent.adId) {
                downloadButton.updateProgress(adEvent.status, adEvent.progress);
            }
        }
    }
}
