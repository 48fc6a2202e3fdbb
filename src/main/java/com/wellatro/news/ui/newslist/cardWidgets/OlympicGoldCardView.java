package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;

/**
 * Olympic gold card: the medal news title and its summary.
 */
public class OlympicGoldCardView extends SimpleInfoCardView {
    public OlympicGoldCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem2 item) {
        bind(null, item);
    }
}
