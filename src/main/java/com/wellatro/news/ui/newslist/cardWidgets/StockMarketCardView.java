package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;

/**
 * Stock market card: the market title and its summary.
 */
public class StockMarketCardView extends SimpleInfoCardView {
    public StockMarketCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem2 item, boolean first) {
        bind(null, item);
    }
}
