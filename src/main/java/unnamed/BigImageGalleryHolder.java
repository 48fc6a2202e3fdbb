/*
 * Binds a picture-gallery card: a cover image and, for WemediaPicture cards, a label giving the
 * number of pictures. The cover is hidden when the card has no cover URL or images should not be
 * downloaded. The count label is shown only while the cover is visible. A row click opens the
 * media page through the presenter, and unlike the other holders here, the base class click
 * handler is not called.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

@NBSInstrumented
public class BigImageGalleryHolder extends BaseViewHolder {

    private TextView pictureCountView;
    private YdRatioImageView coverImage;

    public BigImageGalleryHolder(View itemView) {
        super(itemView);
        pictureCountView = (TextView) findView(R.id.picture_number);
        coverImage = (YdRatioImageView) findView(R.id.news_image);
        titleView.setTextSize(FontScale.compensateForScale(17.0f));
        findView(R.id.channel_news_normal_item).setOnClickListener(this);
    }

    @Override
    public void bind(FeedRowItem feedItem) {
        super.bind(feedItem);
    }

    @Override
    public void bindContent() {
        if (TextUtils.isEmpty(card.coverUrl) || !HipuApplication.getInstance().shouldDownloadImage()) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setCustomizedImageSize(1000, 500);
            coverImage.setImageUrl(card.coverUrl, 5, false);
        }
        // Visibility is read back from the view, so the label follows the decision made just
        // above. The count is the length of the pictures array, so a card with 8 pictures formats
        // the unit string with 8.
        if (coverImage.getVisibility() == View.VISIBLE && (card instanceof WemediaPicture)) {
            pictureCountView.setVisibility(View.VISIBLE);
            WemediaPicture picture = (WemediaPicture) card;
            pictureCountView.setText(context.getString(R.string.picture_gallery_unit, picture.pictures.length));
        } else {
            pictureCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.channel_news_normal_item) {
            presenter.openMediaPage();
            NBSEventTraceEngine.onClickEventExit();
        } else {
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
