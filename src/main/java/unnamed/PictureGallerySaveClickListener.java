/*
 * Save-dialog button handler that saves the current picture through the gallery and then dismisses
 * the dialog.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.image.PictureGalleryView;

@NBSInstrumented
public class PictureGallerySaveClickListener implements View.OnClickListener {
    final PictureGalleryView.PictureHolder holder;

    public PictureGallerySaveClickListener(PictureGalleryView.PictureHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Saving runs before dismissal, so the dialog is still showing while onSave executes.
        this.holder.gallery.onSave();
        this.holder.gallery.saveDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
