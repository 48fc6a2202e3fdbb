/*
 * Binds a feed card that shows a title and one large image. The image is hidden when the card has
 * no image URL or the application says images should not be downloaded. The constructor looks up
 * the views once and makes the holder the click listener of the row view. bindContent then fills
 * those views from the card that the base class holds. A row click calls the presenter's
 * openMediaPage and then passes the event on to the base class handler.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;

@NBSInstrumented
public class BigImageCardHolder extends BaseViewHolder {

    private TextView describeText;
    private YdNetworkImageView largeImage;
    private View normalItemView;

    public BigImageCardHolder(View itemView) {
        super(itemView);
        ListPaddingManager.getInstance().applyPadding(itemView);
        describeText = (TextView) findView(R.id.news_describe);
        largeImage = (YdNetworkImageView) findView(R.id.large_news_image);
        normalItemView = findView(R.id.channel_news_normal_item);
        normalItemView.setOnClickListener(this);
        // Under the new style a ratio image view gets a 0.5625 length-to-width ratio. This matches
        // the 960 by 540 size requested in bindContent, since 540 / 960 = 0.5625.
        if (ListPaddingManager.getInstance().isNewStyleEnabled() && largeImage instanceof YdRatioImageView) {
            ((YdRatioImageView) largeImage).setLengthWidthRatio(0.5625f);
        }
    }

    @Override
    public void bind(FeedRowItem item) {
        super.bind(item);
    }

    @Override
    public void bindContent() {
        describeText.setText(card.title);
        // The title is set before this check, so an imageless card still shows its text. Returning
        // early leaves the image GONE and skips loading.
        if (TextUtils.isEmpty(card.imageUrl) || !HipuApplication.getInstance().shouldDownloadImage()) {
            largeImage.setVisibility(View.GONE);
            return;
        }
        largeImage.setVisibility(View.VISIBLE);
        if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
            largeImage.setCustomizedImageSize(960, 540);
            loadImage(largeImage, card.imageUrl, 5);
        } else {
            loadImage(largeImage, card.imageUrl, 1);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.channel_news_normal_item:
                // A row click reaches the presenter before the base class sees the event.
                presenter.openMediaPage();
                break;
        }
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
