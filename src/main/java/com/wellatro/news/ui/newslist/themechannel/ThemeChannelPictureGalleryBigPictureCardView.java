/*
 * Makes a big-picture gallery card for the theme channel that keeps the parent card's behaviour,
 * applies the user font size to the title, and points both layout hooks at one layout resource.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGalleryOutsideChannelBigPictureCardView;

import unnamed.FontSizeUtil;

public class ThemeChannelPictureGalleryBigPictureCardView extends PictureGalleryOutsideChannelBigPictureCardView {
    public ThemeChannelPictureGalleryBigPictureCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelPictureGalleryBigPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public ThemeChannelPictureGalleryBigPictureCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initDimensions() {
        // The parent runs first so its own title sizing is overwritten by the font size from
        // FontSizeUtil.
        super.initDimensions();
        titleView.setTextSize(FontSizeUtil.getFontSizeDp());
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_picturegallery_outsidechannel_bigimage_ns;
    }

    /**
     * Returns the same layout as getLayoutId, so the new-style and the regular card inflate
     * identical views.
     */
    @Override
    public int getNewStyleId() {
        return R.layout.card_picturegallery_outsidechannel_bigimage_ns;
    }
}
