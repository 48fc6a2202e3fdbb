/*
 * Card for template 117: a single large image whose card height is fixed from the screen width at
 * construction. Taps on the image go to this holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * 长图卡片 Template 117
 */
public class ImageRatioHolder extends BaseAdHolder {
    private YdNetworkImageView image;

    public ImageRatioHolder(View view) {
        super(view);

        // The height is 0.44 times the screen width plus the top padding dimension, truncated to
        // int. For example, a width of 1080 gives 475.2 plus the padding.
        int tall = (int) (ScreenUtils.getScreenWidth() * 0.44f
                + view.getContext().getResources().getDimension(R.dimen.ad_template_107_top_padding));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tall));

        image = (YdNetworkImageView) view.findViewById(R.id.large_image);
        image.setOnClickListener(this);
        image.setDisposeImageOnDetach(false);
    }

    @Override
    public void bindImage() {
        image.setImageUrl(item.getImageUrl(), 3, true);
    }
}
