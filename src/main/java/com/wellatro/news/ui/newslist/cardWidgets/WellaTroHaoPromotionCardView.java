package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;

/**
 * Media account promotion card: the promotion title and its summary.
 */
public class WellaTroHaoPromotionCardView extends SimpleInfoCardView {
    public WellaTroHaoPromotionCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem2 item) {
        bind(null, item);
    }
}
