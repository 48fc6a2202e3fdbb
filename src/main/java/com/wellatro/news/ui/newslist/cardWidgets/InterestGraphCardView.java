package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Interest graph card: its title and summary.
 */
public class InterestGraphCardView extends SimpleInfoCardView {
    public InterestGraphCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsListHost host, NewsItem2 item) {
        bind(host, item);
    }
}
