/*
 * Renders a picture-gallery card with one large image, chosen by the single imageUrl instead of
 * the images list. Through LayoutIdProvider it offers a default layout and a new-style layout.
 * registerEvents, called from the base initViews, caches the image and sets the title's
 * compensated size. initDimensions, called at the end of the base bindData, picks the image size
 * by whether the new style is on. A click runs the base handler and then sends a realtime
 * card-click report.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.FontScale;
import unnamed.ListPaddingManager;
import unnamed.RealtimeLogRequest;

@NBSInstrumented
public class PictureGalleryOutsideChannelBigPictureCardView extends PictureGalleryBaseCardView implements ListPaddingManager.LayoutIdProvider {

    /**
     * Cached in registerEvents; initDimensions assumes it is already set.
     */
    private YdRatioImageView image;

    public PictureGalleryOutsideChannelBigPictureCardView(Context context) {
        this(context, null);
    }

    public PictureGalleryOutsideChannelBigPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PictureGalleryOutsideChannelBigPictureCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Empty; called by the two constructors that reach super.
     */
    private void init(Context context) {
    }

    @Override
    public void registerEvents() {
        image = (YdRatioImageView) this.findViewById(R.id.news_image);

        TextView tv = (TextView)findViewById(R.id.news_title);
        // Base title size of 17 sp, adjusted by compensateForScale before setTextSize.
        float textSize = 17.0F;
        textSize = FontScale.compensateForScale(textSize);
        tv.setTextSize(textSize);
    }


    @Override
    public void initDimensions() {
        // A null or empty imageUrl, or image download turned off, hides both the image and the
        // count label.
        if (!TextUtils.isEmpty(cardData.imageUrl) && HipuApplication.getInstance().shouldDownloadImage()) {
            image.setVisibility(View.VISIBLE);
            // The new style requests 960 by 540, a 16:9 ratio; the default requests 1000 by 500, a
            // 2:1 ratio. The same URL is loaded either way.
            if(ListPaddingManager.getInstance().isNewStyleEnabled()){
                image.setCustomizedImageSize(960, 540);
                image.setImageUrl(cardData.imageUrl, 5, false);
            } else {
                image.setCustomizedImageSize(1000, 500);
                image.setImageUrl(cardData.imageUrl, 5, false);
            }
            // The count label's text came from the base bindData; only visibility is decided here.
            pictureCountView.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
            pictureCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
 NBSEventTraceEngine.onClickEventEnter(v, this);
 		// The base handler opens the article for a tap on the card root; the report follows for
 		// any view.
 		super.onClick(v);

        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.reportCardClick(cardData.docId, cardData.ctype, cardData.impressionId, cardData.channelId);
        request.send();
 NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_picturegallery_outsidechannel_bigimage;
    }


    /**
     * Both layout ids must provide news_image, news_title and picture_number, since the casts
     * assume them.
     */
    @Override
    public int getNewStyleId() {
        return R.layout.card_picturegallery_outsidechannel_bigimage_ns;
    }
}
