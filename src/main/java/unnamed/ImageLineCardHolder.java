/*
 * Binds a feed card that shows three images in a row. The field initializers run right after the
 * base constructor and look up the three image views and the divider. The constructor then hides
 * the picture-count view and registers the row for clicks. Images load only when downloads are
 * allowed and the card has at least three image URLs. Otherwise only the divider is hidden.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class ImageLineCardHolder extends BaseViewHolder {
    private YdNetworkImageView imageOne = (YdNetworkImageView) findView(R.id.news_img1);
    private YdNetworkImageView imageTwo = (YdNetworkImageView) findView(R.id.news_img2);
    private YdNetworkImageView imageThree = (YdNetworkImageView) findView(R.id.news_img3);
    private View imageDivider = findView(com.wellatro.ad.R.id.imgLine);
    private View itemView;

    public ImageLineCardHolder(View view) {
        super(view);
        findView(R.id.picture_number).setVisibility(View.GONE);
        itemView = findView(R.id.channel_news_normal_item);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(FeedRowItem item) {
        super.bind(item);
    }

    @Override
    public void bindContent() {
        // Only the first three URLs are ever used. On the early return, only the divider's
        // visibility changes.
        if (!HipuApplication.getInstance().shouldDownloadImage() || card.images == null || card.images.size() < 3) {
            imageDivider.setVisibility(View.GONE);
            return;
        }
        imageDivider.setVisibility(View.VISIBLE);
        loadImage(imageOne, card.images.get(0), 3);
        loadImage(imageTwo, card.images.get(1), 3);
        loadImage(imageThree, card.images.get(2), 3);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.channel_news_normal_item:
                presenter.openMediaPage();
                break;
        }
        // The base class also handles the click after the presenter.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

}
