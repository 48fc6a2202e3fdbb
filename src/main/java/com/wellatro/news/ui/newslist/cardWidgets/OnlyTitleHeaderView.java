package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;

/**
 * Header row that shows only its title.
 */
public class OnlyTitleHeaderView extends SimpleInfoCardView {
    public OnlyTitleHeaderView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem2 item) {
        bind(null, item);
    }
}
