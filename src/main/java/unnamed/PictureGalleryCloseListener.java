/*
 * Forwards the news screen's close event to the gallery's close handling.
 */
package unnamed;

import com.wellatro.news.image.PictureGalleryView;
import com.wellatro.news.ui.content.NewsActivity;

public class PictureGalleryCloseListener implements NewsActivity.OnCloseListener {
    final PictureGalleryView gallery;

    public PictureGalleryCloseListener(PictureGalleryView view) {
        this.gallery = view;
    }

    @Override
    public void onClose() {
        PictureGalleryView.handleClose(this.gallery);
    }
}
