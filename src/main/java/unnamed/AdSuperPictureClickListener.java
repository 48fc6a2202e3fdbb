/*
 * Hands a tap to the stored action handler through the activity's static performAction method,
 * wrapped in trace-engine enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdSuperPictureGalleryActivity;

@NBSInstrumented
public class AdSuperPictureClickListener implements View.OnClickListener {
    public AdSuperPictureClickListener(AdSuperPictureGalleryActivity.ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // performAction is static and takes the handler as its argument instead of being called on
        // it, so the handler given to the constructor is what runs.
        AdSuperPictureGalleryActivity.ActionHandler.performAction(actionHandler);
        NBSEventTraceEngine.onClickEventExit();
    }

    final AdSuperPictureGalleryActivity.ActionHandler actionHandler;
}
