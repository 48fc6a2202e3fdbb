package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Card of a card type under test: its title and summary.
 */
public class TestingCardView extends SimpleInfoCardView {
    public TestingCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem2 item, NewsListHost host) {
        bind(host, item);
    }
}
