package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Olympic list header: its title and summary.
 */
public class OlympicNewsListHeaderCardView extends SimpleInfoCardView {
    public OlympicNewsListHeaderCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem2 item, NewsListHost host) {
        bind(host, item);
    }
}
