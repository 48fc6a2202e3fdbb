/*
 * Card for template 113: only a large image loaded from the item's url, with taps on the image
 * routed to this holder's onClick.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * 大图 ViewHolder 113
 */
public class LargeImageOnlyHolder extends BaseAdHolder {
    private YdNetworkImageView image;
    public LargeImageOnlyHolder(View view) {
        super(view);
        image = (YdNetworkImageView) view.findViewById(R.id.large_image);
        image.setOnClickListener(this);
        image.setDisposeImageOnDetach(false);
    }

    @Override
    public void bindImage() {
        image.setImageUrl(item.getImageUrl(), 1, true);
    }
}
