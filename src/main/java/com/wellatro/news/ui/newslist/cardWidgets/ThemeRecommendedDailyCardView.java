package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Theme of the day card: its title and summary.
 */
public class ThemeRecommendedDailyCardView extends SimpleInfoCardView {
    public ThemeRecommendedDailyCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsListHost host, NewsItem2 item) {
        bind(host, item);
    }
}
