/*
 * Routes a tap on a gallery image to the activity's static image-click handler, passing the
 * adapter's outer reference. The call sits between trace-engine enter and exit calls so the click
 * is recorded around the handler.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdPictureGalleryActivity;

@NBSInstrumented
public class AdPictureGalleryClickListener implements View.OnClickListener {
    public AdPictureGalleryClickListener(AdPictureGalleryActivity.GalleryAdapter adapter, AdPictureGalleryActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Exit is not in a finally block, so if the handler throws, the trace engine never sees
        // the exit call.
        AdPictureGalleryActivity.handleImageClick(adapter.outer);
        NBSEventTraceEngine.onClickEventExit();
    }
    final AdPictureGalleryActivity.GalleryAdapter adapter;
    final AdPictureGalleryActivity activity;
}
