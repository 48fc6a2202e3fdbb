/*
 * Runs once after layout: it reads the measured height of the bottom panel and applies it to both
 * the bottom panel and the info panel. It then removes itself from the bottom panel's tree
 * observer, so later layouts do not reapply the height.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.wellatro.ad.ui.content.ad_picture_gallery.AdSuperPictureGalleryActivity;

public class AdSuperPictureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public AdSuperPictureLayoutListener(AdSuperPictureGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        // The measured height is only valid after a layout pass, which is why it is read inside
        // the global layout callback and not earlier.
        int bottomHeight = AdSuperPictureGalleryActivity.getBottomPanel(activity).getMeasuredHeight();
        AdSuperPictureGalleryActivity.applyBottomHeight(activity, bottomHeight, AdSuperPictureGalleryActivity.getBottomPanel(activity));
        AdSuperPictureGalleryActivity.applyBottomHeight(activity, bottomHeight, AdSuperPictureGalleryActivity.getInfoPanel(activity));

        // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean) on; older releases must use
        // the deprecated removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            AdSuperPictureGalleryActivity.getBottomPanel(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            AdSuperPictureGalleryActivity.getBottomPanel(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
    final AdSuperPictureGalleryActivity activity;
}
