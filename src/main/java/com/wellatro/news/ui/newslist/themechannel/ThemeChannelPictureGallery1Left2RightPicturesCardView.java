/*
 * Renders a theme-channel picture-gallery card with a title, an optional summary and a one-left,
 * two-right image block. registerEvents fills the two view fields by id, and initDimensions
 * dereferences them, so it must run afterwards. initDimensions sizes the title, shows or hides the
 * summary, and binds the image block only when enough image URLs exist and image downloading is
 * allowed. A click runs the base handler and then dispatches a realtime log built from the card's
 * log fields.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGalleryBaseCardView;

import unnamed.FontSizeUtil;
import unnamed.ListPaddingManager;
import unnamed.RealtimeLogRequest;

@NBSInstrumented
public class ThemeChannelPictureGallery1Left2RightPicturesCardView extends PictureGalleryBaseCardView implements ListPaddingManager.ViewLayoutProvider {
    /**
     * Stays null until registerEvents looks it up, so openItem must not run before then.
     */
    protected TextView summaryView = null;
    private ThemeChannel1Left2RightImagesLayout imagesLayout = null;

    public ThemeChannelPictureGallery1Left2RightPicturesCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelPictureGallery1Left2RightPicturesCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public ThemeChannelPictureGallery1Left2RightPicturesCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(final Context context) {
    }

    @Override
    public void registerEvents() {
        summaryView = (TextView) findViewById(R.id.news_summary);
        // The view with id three_image in the card layout must be a
        // ThemeChannel1Left2RightImagesLayout, or this cast throws ClassCastException.
        imagesLayout = (ThemeChannel1Left2RightImagesLayout) findViewById(R.id.three_image);
    }

    @Override
    public void initDimensions() {
        titleView.setTextSize(FontSizeUtil.getFontSizeDp());
        openItem();

        // The image block needs at least three URLs: with two URLs, or with image downloading off,
        // the block is set to GONE.
        if (cardData.imageUrls != null && cardData.imageUrls.size() >= 3 && HipuApplication.getInstance().shouldDownloadImage()) {
            imagesLayout.setData(cardData);
        } else {
            imagesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
        // The log parameters are read straight from cardData, so cardData must be set before any
        // click reaches this line.
        logRequest.setLogParams(cardData.logSource, cardData.logPage, cardData.logAction, cardData.logExtra);
        logRequest.dispatch();
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_themechannel_1_left_2_right_image;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing summary also collapses the view
     * instead of leaving an empty line.
     */
    protected void openItem() {
        if (TextUtils.isEmpty(cardData.summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(cardData.summary);
        }
    }
}
