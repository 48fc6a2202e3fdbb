/*
 * Follows page changes in the picture gallery. For a page inside the image list, it raises the
 * activity's loaded count to cover that page and refreshes the page-number display. It then
 * records the new position in every case, even one past the list.
 */
package unnamed;

import com.wellatro.ad.ui.content.ad_picture_gallery.AdPictureGalleryActivity;
import com.wellatro.news.image.RecyclerGallery;

public class AdPictureGalleryPageListener implements RecyclerGallery.OnPageSelectedListener {
    public AdPictureGalleryPageListener(AdPictureGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int oldPos, int newPos) {
        if (newPos < AdPictureGalleryActivity.getImageList(activity).size()) {
            // 设置已加载的图片下标
            if ((AdPictureGalleryActivity.getLoadedCount(activity) - 1) < newPos) {
                AdPictureGalleryActivity.setLoadedCount(activity, newPos + 1);
            }

            // 更新页码
            AdPictureGalleryActivity.updatePageNumber(activity, newPos, AdPictureGalleryActivity.getImageList(activity).size());
        }

        AdPictureGalleryActivity.setCurrentPosition(activity, newPos);
    }
    final AdPictureGalleryActivity activity;
}
