/*
 * Serves as the common base for theme-channel list cards, holding the ArticleItem being shown and
 * the summary view. setItemData stores the item and hands off to the parent only for article
 * items. initViews looks up the summary view and calls the subclass registerEvents once. bindData
 * applies the title font size and then calls the subclass initDimensions, which is where
 * subclasses fill their text and images.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.ArticleItem;
import unnamed.CardItem;
import unnamed.FontSizeUtil;
import unnamed.NewsItem3;
import unnamed.NewsListHost;

public abstract class ThemeChannelBaseCardView extends NewsBaseCardView {
    protected boolean viewsInitialized = false;
    protected TextView summaryView = null;
    protected ArticleItem data;

    public ThemeChannelBaseCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelBaseCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ThemeChannelBaseCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setItemData(final NewsListHost listHost, final CardItem item, final boolean isNightMode, final int position) {
        // Non-article items are dropped without calling super, so data and the views keep whatever
        // was bound before.
        if (item.item instanceof ArticleItem) {
            data = (NewsItem3)item.item;
            super.setItemData(listHost, item, isNightMode, position);
        }
    }

    @Override
    public void initViews() {
        // The flag makes lookup and registerEvents run only once per view instance, even though
        // initViews may be called again.
        if (!viewsInitialized) {
            viewsInitialized = true;
            super.initViews();
            summaryView = findViewById(R.id.news_summary);
            registerEvents();
        }
    }

    @Override
    public void bindData() {
        super.bindData();
        if (titleView != null){
            titleView.setTextSize(FontSizeUtil.getFontSizeDp());
        }
        // This runs last so that subclasses already see the stored data and the sized title.
        initDimensions();
    }

    public abstract void registerEvents();

    public abstract void initDimensions();

    /**
     * Requires initViews to have run, since summaryView is dereferenced; an empty summary hides
     * the view, and any other value is shown as-is.
     */
    protected void openItem() {
        if (TextUtils.isEmpty(data.summary)) {
             summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(data.summary);
        }
    }
}
