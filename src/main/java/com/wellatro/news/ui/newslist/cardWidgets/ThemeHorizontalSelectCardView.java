package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Theme picker row: its title and summary.
 */
public class ThemeHorizontalSelectCardView extends SimpleInfoCardView {
    public ThemeHorizontalSelectCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsListHost host, NewsItem2 item) {
        bind(host, item);
    }
}
