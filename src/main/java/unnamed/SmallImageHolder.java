/*
 * Card for template 104: one small image loaded from the item's url, with taps on the image going
 * to this holder's onClick.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * 小图 template 104
 */
public class SmallImageHolder extends BaseAdHolder {
    YdNetworkImageView image;

    public SmallImageHolder(View view) {
        super(view);
        image = (YdNetworkImageView) view.findViewById(R.id.small_image);
        image.setOnClickListener(this);
        image.setDisposeImageOnDetach(false);
    }


    @Override
    public void bindImage() {
        image.setImageUrl(item.getImageUrl(), 3, true);
    }

    /**
     * This override only calls super, so binding behaves exactly as in the base class.
     */
    @Override
    public void bindItem(AdItem item, String pageSource) {
        super.bindItem(item, pageSource);
    }

}
