/*
 * Renders a picture-gallery card with one small framed image. Its constructors set the inherited
 * needDerralLoad flag to the inverse of ListPaddingManager's new-style flag. registerEvents,
 * called from the base initViews, caches the image, its frame and the title, and sets the title's
 * compensated size. initDimensions asks the inherited isImageDisabled whether to collapse the
 * image, frame and count label, or to size the image and load imageUrl through the inherited
 * loadImage. Clicks go through the base handler and then send a realtime card-click report.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.FontScale;
import unnamed.ListPaddingManager;
import unnamed.RealtimeLogRequest;

@NBSInstrumented
public class PictureGalleryOutsideChannelSmallPictureCardView extends PictureGalleryBaseCardView implements ListPaddingManager.LayoutIdProvider {

    private YdNetworkImageView image;
    /**
     * The frame around the image; it is hidden and shown together with the image so no empty box
     * remains.
     */
    View imageFrame = null;

    public PictureGalleryOutsideChannelSmallPictureCardView(Context context) {
        this(context, null);
    }

    public PictureGalleryOutsideChannelSmallPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PictureGalleryOutsideChannelSmallPictureCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Runs after the super constructor. With the new style off, needDerralLoad becomes true;
        // with it on, false.
        needDerralLoad = !ListPaddingManager.getInstance().isNewStyleEnabled();
    }

    @Override
    public void registerEvents() {
        image = (YdNetworkImageView) this.findViewById(R.id.news_image);
        imageFrame = this.findViewById(R.id.news_image_frame);

        TextView tv = (TextView)findViewById(R.id.news_title);
        // 17 sp, adjusted by compensateForScale before it reaches setTextSize.
        float textSize = 17.0F;
        textSize = FontScale.compensateForScale(textSize);
        tv.setTextSize(textSize);

    }

    @Override
    public void initDimensions() {
        // The show-or-hide decision is delegated to the inherited isImageDisabled; this card does
        // not test imageUrl itself.
        if (isImageDisabled()) {
            image.setVisibility(View.GONE);
            pictureCountView.setVisibility(View.GONE);
            imageFrame.setVisibility(View.GONE);
        } else {
            // Size is applied before the views are made visible and before loading starts.
            applyImageSize(image);

            imageFrame.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            // Loads through the inherited loadImage with 3 and false, not through setImageUrl as
            // the ratio-image cards do.
            loadImage(image, cardData.imageUrl, 3, false);

            pictureCountView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
 NBSEventTraceEngine.onClickEventEnter(v, this);
 		// The base opens the article for the card root; the report below is sent for any view.
 		super.onClick(v);

        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.reportCardClick(cardData.docId, cardData.ctype, cardData.impressionId, cardData.channelId);
        request.send();
 NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_picturegallery_outsidechannel_smallimage;
    }

    /**
     * Alternative layout for the new style; it must keep the ids news_image, news_image_frame,
     * news_title and picture_number.
     */
    @Override
    public int getNewStyleId() {
        return R.layout.card_picturegallery_outsidechannel_smallimage_ns;
    }

}
