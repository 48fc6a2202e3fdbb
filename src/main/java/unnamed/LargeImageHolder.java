/*
 * Card for templates 101 and 103, and the base of ActivityHolder and DownloadLargeHolder. It binds
 * one large image from the item's url and wraps the inherited click handling in trace calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class LargeImageHolder extends BaseAdHolder {
    /**
     * This field is private, so subclasses get the image bound only by calling super.bindImage.
     */
    private YdNetworkImageView image;

    public LargeImageHolder(View view) {
        super(view);
        image = (YdNetworkImageView) view.findViewById(R.id.large_image);
        image.setDisposeImageOnDetach(false);
    }

    @Override
    public void bindImage() {
        image.setImageUrl(item.getImageUrl(), 1, true);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
