package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.view.View;

import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Stock index card: the index title and summary. A dislike hides it.
 */
public class StockIndexNewCardView extends SimpleInfoCardView {
    public StockIndexNewCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsListHost host, NewsItem2 item, int displayMode) {
        bind(host, item);
    }

    public void updateDislikeState(boolean disliked) {
        setVisibility(disliked ? View.GONE : View.VISIBLE);
    }
}
