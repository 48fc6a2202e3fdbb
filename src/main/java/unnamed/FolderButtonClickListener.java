/*
 * Click handler that opens the folder popup through the gallery activity's static showFolderPopup,
 * framed by the event-trace enter and exit hooks; ShowFoldersRunnable makes the same call where a
 * Runnable is needed.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

@NBSInstrumented
public class FolderButtonClickListener
    implements View.OnClickListener
{

    final GalleryWallActivity activity;

    public FolderButtonClickListener(GalleryWallActivity gallerywallactivity)
    {
        activity = gallerywallactivity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        GalleryWallActivity.showFolderPopup(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
