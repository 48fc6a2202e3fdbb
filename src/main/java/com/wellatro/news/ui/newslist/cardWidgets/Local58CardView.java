package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;

/**
 * Local services card: the offer title and its summary.
 */
public class Local58CardView extends SimpleInfoCardView {
    public Local58CardView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem2 item) {
        bind(null, item);
    }
}
