/*
 * Tap handler that toggles a picture gallery's info overlay. It flips both the holder's shown info
 * and the gallery-wide visibility flag, which the page listener also reads when pages change, then
 * notifies any click callback set on the gallery.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.PictureGalleryView;

@NBSInstrumented
public class PictureGalleryToggleListener implements View.OnClickListener {
    final PictureGalleryView.PictureHolder holder;
    final PictureGalleryView gallery;

    public PictureGalleryToggleListener(PictureGalleryView.PictureHolder holder, PictureGalleryView pictureGalleryView) {
        this.holder = holder;
        this.gallery = pictureGalleryView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.holder.gallery.getResources().getColor(R.color.picture_gallery_background);
        // The holder's view and the gallery flag are changed together so they stay in step.
        if (PictureGalleryView.isInfoVisible(this.holder.gallery)) {
            PictureGalleryView.PictureHolder.hideInfo(this.holder);
            PictureGalleryView.setInfoVisible(this.holder.gallery, false);
        } else {
            PictureGalleryView.PictureHolder.showInfo(this.holder);
            PictureGalleryView.setInfoVisible(this.holder.gallery, true);
        }
        if (PictureGalleryView.getOnClickCallback(this.holder.gallery) != null) {
            PictureGalleryView.getOnClickCallback(this.holder.gallery).onClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
