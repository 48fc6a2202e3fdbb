package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Banner row of the media feed: one wide image with its title. A tap opens the item.
 */
public class BannerCardHolder extends WeMediaFeedView implements View.OnClickListener {
    private final YdNetworkImageView image;
    private final TextView title;

    public BannerCardHolder(View itemView) {
        super(itemView);
        image = findView(R.id.news_image);
        title = findView(R.id.news_title);
        findView(R.id.channel_news_normal_item).setOnClickListener(this);
    }

    public void bind(FeedRowItem entity) {
        NewsItem2 item = entity.item;
        presenter.setData(item);
        title.setText(item.title);
        if (!TextUtils.isEmpty(item.image)) {
            image.setImageUrl(item.image, 3, false);
        }
    }

    @Override
    public void onClick(View v) {
        presenter.openMediaPage();
    }
}
