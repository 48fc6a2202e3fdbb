package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;

/**
 * Live sports card: the match title and its summary.
 */
public class LiveSportsView extends SimpleInfoCardView {
    public LiveSportsView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem2 item, boolean afterLastRefresh) {
        bind(null, item);
    }
}
