/*
 * Card for template 107: a single image in a card whose height is fixed from the screen width at
 * construction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * 长图 template 107
 */
public class TallImageHolder extends BaseAdHolder {
    private YdNetworkImageView image;

    public TallImageHolder(View view) {
        super(view);
        // Integer division is used here: a third of the screen width plus the top padding
        // dimension. A width of 1080 gives 360 plus the padding, and 1000 gives 333.
        int tall = ScreenUtils.getScreenWidth() / 3
                + (int) view.getContext().getResources().getDimension(R.dimen.ad_template_107_top_padding);
        ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tall);
        view.setLayoutParams(vlp);

        image = (YdNetworkImageView) view.findViewById(R.id.large_image);
        image.setOnClickListener(this);
        image.setDisposeImageOnDetach(false);
    }

    @Override
    public void bindImage() {
        image.setImageUrl(item.getImageUrl(), 3, true);
    }
}
