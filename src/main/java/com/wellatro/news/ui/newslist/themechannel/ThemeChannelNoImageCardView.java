/*
 * Renders a text-only theme-channel card, using the base class for data binding and summary
 * handling. initDimensions fills the title from the topic, or falls back to the summary when there
 * is no topic. There are no child events to register, and padding is applied through
 * ListPaddingManager once the layout is inflated.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.R;

import unnamed.ListPaddingManager;

public class ThemeChannelNoImageCardView extends ThemeChannelBaseCardView implements ListPaddingManager.ViewLayoutProvider {
    public ThemeChannelNoImageCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelNoImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setContext(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ThemeChannelNoImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setContext(context);
    }

    private Context mContext = null;

    public void setContext(Context c) {
        this.mContext = c;
    }

    @Override
    public void registerEvents() {
    }

    @Override
    public void initDimensions() {
        updateText();
    }

    /**
     * With no topic, a non-empty summary moves into the title and the summary view is hidden, so
     * the text appears once; with both empty, both views are hidden. When a topic exists, it is
     * used as the title and openItem handles the summary.
     */
    private void updateText() {
        if (TextUtils.isEmpty(data.topic)) {
            if (TextUtils.isEmpty(data.summary)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(data.summary);
            }
            summaryView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(data.topic);
            openItem();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_themechannel_no_image_news;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }
}
