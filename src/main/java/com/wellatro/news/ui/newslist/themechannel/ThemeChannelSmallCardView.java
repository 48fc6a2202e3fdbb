/*
 * Lays out a theme-channel card with a small image beside a title and an optional summary.
 * initDimensions shows the image only when downloads are allowed and a URL exists. It then
 * measures the title at up to three lines inside the text column and gives the summary two lines,
 * one line or none, depending on how much of the image slot's height is left.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ListPaddingManager;
import unnamed.ScreenUtils;

public class ThemeChannelSmallCardView extends ThemeChannelBaseCardView implements ListPaddingManager.ViewLayoutProvider {

    private Context cardContext;

    private YdNetworkImageView imageView;

    public ThemeChannelSmallCardView(Context context) {
        this(context, null);
    }


    @TargetApi(11)
    public ThemeChannelSmallCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    public ThemeChannelSmallCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public void setContext(Context context) {
        cardContext = context;
    }

    @Override
    public void registerEvents() {
        imageView = (YdNetworkImageView) findViewById(R.id.news_image);
    }


    @Override
    public void initDimensions() {
        if (HipuApplication.shouldDownloadImage() && !TextUtils.isEmpty(data.imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            // Asks the image view for a 300 by 200 image before the URL is set, so the loader uses
            // that size.
            imageView.setCustomizedImageSize(300, 200);
            imageView.setImageUrl(data.imageUrl, 5, false);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // The text column is the screen width minus the image width, both list paddings and the
        // image-title gap; for example 1080 - 330 - 45 - 45 - 30 = 630 pixels.
        int contentWidth = ScreenUtils.getScreenWidth() - dimenToPixels(R.dimen.theme_channel_small_image_width)
                - dimenToPixels(R.dimen.news_list_padding_left) - dimenToPixels(R.dimen.news_list_padding_right)
                - dimenToPixels(R.dimen.theme_channel_small_image_title_space);
        // the title may take up to 3 lines; the summary gets whatever height remains
        int titleHeight = measureHeight(titleView, 3, contentWidth);
        // This goes negative when the title is taller than the image slot, and fitsLines then
        // rejects every summary height.
        int spareHeight = dimenToPixels(R.dimen.theme_channel_small_image_height) - titleHeight;

        // The text is set before measuring so fitsLines measures the real summary rather than
        // stale text.
        summaryView.setText(data.summary);
        // Two lines are tried first, then one; with 100 pixels spare, a two-line height of 110 and
        // a one-line height of 55, the summary gets one line.
        if (!TextUtils.isEmpty(data.summary) && fitsLines(spareHeight, 2, contentWidth)) {
            setSummaryData(2);
        } else if (!TextUtils.isEmpty(data.summary) && fitsLines(spareHeight, 1, contentWidth)) {
            setSummaryData(1);
        } else {
            summaryView.setVisibility(GONE);
        }
    }

    private int dimenToPixels(int dimenId) {
        Resources resources = HipuApplication.getInstanceApplication().getApplicationContext().getResources();
        // Rounds the dimension up, so 45.5 becomes 46 pixels, and reads the application's
        // resources, not the view's context.
        return (int) Math.ceil(resources.getDimension(dimenId));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_themechannel_small_image;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }

    private void setSummaryData(int lines) {
        // Clamps the line count to at most 2 whatever the caller passes.
        summaryView.setMaxLines(Math.min(lines, 2));
        summaryView.setText(data.summary);
        summaryView.setVisibility(VISIBLE);
    }

    private boolean fitsLines(int remainHeight, int line, int contentWidth) {
        // The comparison is strict, so a summary exactly as tall as the space left is rejected.
        return remainHeight > 0 && remainHeight > measureHeight(summaryView, line, contentWidth);
    }

    private int measureHeight(TextView tv, int line, int contentWidth) {
        // Setting max lines here persists on the view, so the title keeps its three-line cap after
        // measuring.
        tv.setMaxLines(line);
        int specWidth = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets the view report its natural height, limited only by the max
        // lines just set.
        int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv.measure(specWidth, specHeight);
        return tv.getMeasuredHeight();
    }
}
