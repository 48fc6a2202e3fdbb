/*
 * Click handler on the gallery's save dialog that only dismisses the dialog, reached through the
 * holder's gallery reference.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.image.PictureGalleryView;

@NBSInstrumented
public class PictureGalleryDismissClickListener implements View.OnClickListener {
    final PictureGalleryView.PictureHolder holder;

    public PictureGalleryDismissClickListener(PictureGalleryView.PictureHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.holder.gallery.saveDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
