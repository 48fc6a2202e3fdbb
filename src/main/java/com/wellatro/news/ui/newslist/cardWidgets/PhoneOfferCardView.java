package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;

/**
 * Phone offer card: the offer title and its summary.
 */
public class PhoneOfferCardView extends SimpleInfoCardView {
    public PhoneOfferCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem2 item) {
        bind(null, item);
    }
}
