/*
 * Binds a feed row with one image and two optional tags, and opens the item through the presenter
 * when the row is clicked. The constructor looks up the views once and makes the holder the click
 * listener of the row container. bindContent reads newsItem from the base class each time the row
 * is bound.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Feed row with one image plus optional video and multi-image tags. On a row click the
 * presenter opens the item before the base class handles the click.
 */
@NBSInstrumented
public class NewsImageViewHolder extends BaseViewHolder {

    private View imageFrame = null;
    private YdNetworkImageView image;
    /**
     * Either tag view may be null; bindContent checks each one before touching it.
     */
    private ImageView videoTag = null;
    private ImageView multiImgTag = null;

    public NewsImageViewHolder(View container) {
        super(container);
        initViews();
    }

    private void initViews() {
        imageFrame = findView(R.id.news_image_frame);
        image = (YdNetworkImageView) findView(R.id.news_image);
        videoTag = (ImageView) findView(R.id.video_tag);
        multiImgTag = (ImageView) findView(R.id.multi_img_tag);
        findView(R.id.channel_news_normal_item).setOnClickListener(this);
    }

    @Override
    public void bind(FeedRowItem item) {
        super.bind(item);
    }

    @Override
    public void bindContent() {
        // With no image URL the cover URL is used, and it is written into the item itself, so
        // later binds see the cover as the image URL.
        if (TextUtils.isEmpty(newsItem.imageUrl) && !TextUtils.isEmpty(newsItem.coverUrl)) {
            newsItem.imageUrl = newsItem.coverUrl;
        }

        // isNoImage comes from the base class; when it holds, the whole frame is hidden, not just
        // the image.
        if (isNoImage()) {
            imageFrame.setVisibility(View.GONE);
        } else {
            // The old picture is cleared first so the previous bind's image isn't shown while the
            // new URL loads.
            clearImage(image);
            imageFrame.setVisibility(View.VISIBLE);
            loadImage(image, newsItem.imageUrl, 3);
        }

        if (videoTag != null) {
            // Styles 20, 21, 22 and 23 show the video tag, and every other style hides it.
            if (newsItem.style == 20
                    || newsItem.style == 22
                    || newsItem.style == 21
                    || newsItem.style == 23) {
                videoTag.setVisibility(View.VISIBLE);
            } else {
                videoTag.setVisibility(View.GONE);
            }
        }

        if (multiImgTag != null) {
            // The tag shows only when the network type code is 0 and the item has at least three
            // images. For example, five images on code 0 show it, while three images on any other
            // code hide it.
            if (NetworkUtil.getNetworkTypeCode() == 0
                    && newsItem.images != null && newsItem.images.size() >= 3) {
                multiImgTag.setVisibility(View.VISIBLE);
            } else {
                multiImgTag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the row container id reaches the presenter; other ids go straight to the base
        // class.
        switch (v.getId()) {
            case R.id.channel_news_normal_item:
                presenter.openMediaPage();
                break;
            default:
                break;
        }
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

}
