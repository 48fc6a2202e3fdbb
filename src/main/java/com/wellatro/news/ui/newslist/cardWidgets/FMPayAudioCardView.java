package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Paid audio card: the album title and its summary.
 */
public class FMPayAudioCardView extends SimpleInfoCardView {
    public FMPayAudioCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsListHost host, NewsItem2 item) {
        bind(host, item);
    }
}
