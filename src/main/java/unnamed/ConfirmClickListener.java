/*
 * Click handler that forwards a tap to the gallery activity's static confirmSelection, with the
 * activity captured at construction and the call framed by the event-trace enter and exit hooks.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

@NBSInstrumented
public class ConfirmClickListener
    implements View.OnClickListener
{

    final GalleryWallActivity activity;

    public ConfirmClickListener(GalleryWallActivity gallerywallactivity)
    {
        activity = gallerywallactivity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        GalleryWallActivity.confirmSelection(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
