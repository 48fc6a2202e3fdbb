/*
 * Plain three-image ad row with no buttons of its own. It turns off image disposal on detach for
 * each view and loads up to three non-empty URLs from the card.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class MultiImageLoadHolder extends BaseAdHolder {

    YdNetworkImageView[] newsImages;

    public MultiImageLoadHolder(View itemView) {
        super(itemView);

        newsImages = new YdNetworkImageView[3];
        newsImages[0] = (YdNetworkImageView) itemView.findViewById(R.id.news_img1);
        newsImages[1] = (YdNetworkImageView) itemView.findViewById(R.id.news_img2);
        newsImages[2] = (YdNetworkImageView) itemView.findViewById(R.id.news_img3);

        for (YdNetworkImageView imageView : newsImages) {
            imageView.setDisposeImageOnDetach(false);
        }
    }

    @Override
    public void loadImages() {
        if (adCard.imageUrls != null) {
            // The loop is bounded by both the three views and the URL count. A null array, or an
            // empty entry, skips loading and leaves that view unchanged.
            for (int ii = 0; ii < newsImages.length && ii < adCard.imageUrls.length; ii++) {
                String image = adCard.imageUrls[ii];
                if (!TextUtils.isEmpty(image)) {
                    newsImages[ii].setImageUrl(image, 0, true);
                }
            }
        }
    }
}
