/*
 * Follows page changes in the super picture gallery and does nothing until the activity's gallery
 * data is set. After that, a page inside the ad list raises the loaded count to cover it, and the
 * position and page info are always updated.
 */
package unnamed;

import com.wellatro.ad.ui.content.ad_picture_gallery.AdSuperPictureGalleryActivity;
import com.wellatro.news.image.RecyclerGallery;

public class AdSuperPictureGalleryPageListener implements RecyclerGallery.OnPageSelectedListener {
    public AdSuperPictureGalleryPageListener(AdSuperPictureGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i, int position) {
        if (activity.galleryData != null) {
            // A position past the ad list still updates the current position and page info; only
            // the loaded-count step is skipped.
            if (position < activity.galleryData.ad.size()) {
                // 设置已加载的图片下标
                if ((AdSuperPictureGalleryActivity.getLoadedCount(activity) - 1) < position) {
                    AdSuperPictureGalleryActivity.setLoadedCount(activity, position + 1);
                }
            }
            AdSuperPictureGalleryActivity.setCurrentPosition(activity, position);

            AdSuperPictureGalleryActivity.refreshPageInfo(activity);
        }
    }
    final AdSuperPictureGalleryActivity activity;
}
