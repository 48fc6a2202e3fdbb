/*
 * Long-press handler that opens a picture holder's save dialog for the pressed view; returning
 * true consumes the press so no click fires after it.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.image.PictureGalleryView;

public class PictureGalleryLongClickListener implements View.OnLongClickListener {
    final PictureGalleryView.PictureHolder holder;
    final PictureGalleryView gallery;

    public PictureGalleryLongClickListener(PictureGalleryView.PictureHolder holder, PictureGalleryView pictureGalleryView) {
        this.holder = holder;
        this.gallery = pictureGalleryView;
    }

    @Override
    public boolean onLongClick(View view) {
        PictureGalleryView.PictureHolder.showSaveDialog(this.holder, view);
        return true;
    }
}
