/*
 * Renders a theme-channel card with a topic title, a summary and a one-large-two-small image row.
 * registerEvents, called once from the base initViews, looks up the image layout. initDimensions,
 * called from the base bindData, first fills the text and then the images.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.ListPaddingManager;

public class ThemeChannelMultiImageCardView extends ThemeChannelBaseCardView implements ListPaddingManager.ViewLayoutProvider {
    private ThemeChannel1Left2RightImagesLayout imagesLayout = null;
    private Context mContext = null;

    public ThemeChannelMultiImageCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelMultiImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setContext(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ThemeChannelMultiImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setContext(context);
    }

    public void setContext(Context c) {
        this.mContext = c;
    }

    @Override
    public void registerEvents() {
        imagesLayout = findViewById(R.id.three_image);
    }

    @Override
    public void initDimensions() {
        updateText();
        updateImages();
    }

    private void updateImages() {
        // The three-image check matches the images layout's requirement; for example, with two
        // images the row is hidden and never given the data.
        if (HipuApplication.shouldDownloadImage() && data.images.size() >= 3) {
            imagesLayout.setVisibility(View.VISIBLE);
            imagesLayout.setData(data);
        } else {
            imagesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_themechannel_1_left_2_right_image;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }

    private void updateText() {
        // An empty topic hides both the title and the summary; otherwise the topic becomes the
        // title and openItem decides whether the summary shows.
        if (TextUtils.isEmpty(data.topic)) {
            titleView.setVisibility(View.GONE);
            summaryView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(data.topic);
            openItem();
        }
    }
}
