package unnamed;

import android.view.View;

import com.wellatro.news.image.PictureGalleryView;
import com.wellatro.news.image.RecyclerGallery;

public class PictureGalleryPageListener implements RecyclerGallery.OnPageChangeListener {
    final PictureGalleryView gallery;

    public PictureGalleryPageListener(PictureGalleryView view) {
        this.gallery = view;
    }

    /**
     * A newPosition below the image count is a picture page, and a position at or past the count
     * is the trailing end page.
     */
    @Override
    public void onPageChanged(int oldPosition, int newPosition) {
        if (newPosition < PictureGalleryView.getImages(this.gallery).size()) {
            // Tracks the furthest page reached as a count. For example, max 3 and newPosition = 4
            // gives 5.
            if (PictureGalleryView.getMaxViewedCount(this.gallery) - 1 < newPosition) {
                PictureGalleryView.setMaxViewedCount(this.gallery, newPosition + 1);
            }
            if (PictureGalleryView.isInfoVisible(this.gallery)) {
                // Info is restored only if the user left it shown.
                PictureGalleryView.getInfoView(this.gallery).setVisibility(View.VISIBLE);
            }
            PictureGalleryView.updateIndicator(this.gallery, newPosition, PictureGalleryView.getImages(this.gallery).size());
            if (PictureGalleryView.getEndPageListener(this.gallery) != null && PictureGalleryView.isOnEndPage(this.gallery)) {
                PictureGalleryView.setOnEndPage(this.gallery, false);
                PictureGalleryView.getEndPageListener(this.gallery).onLeaveEndPage();
            }
        } else {
            // onEndPageShown fires only on an actual page change, not when oldPosition equals
            // newPosition.
            if (oldPosition != newPosition) {
                PictureGalleryView.onEndPageShown(this.gallery);
            }
            // Info is always hidden on the end page.
            PictureGalleryView.getInfoView(this.gallery).setVisibility(View.GONE);
            if (PictureGalleryView.getEndPageListener(this.gallery) != null) {
                PictureGalleryView.setOnEndPage(this.gallery, true);
                PictureGalleryView.getEndPageListener(this.gallery).onEnterEndPage();
            }
        }
    }
}
