package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.view.View;

import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Tomorrow's weather card: the forecast title and summary. A dislike hides it.
 */
public class TomorrowWeatherCardView extends SimpleInfoCardView {
    public TomorrowWeatherCardView(Context context) {
        super(context);
    }

    public static NewsItem2 getCardData(TomorrowWeatherCardView view) {
        return view.itemData;
    }

    public static void hideCard(TomorrowWeatherCardView view) {
        view.setVisibility(View.GONE);
    }

    public void setItemData(NewsListHost host, NewsItem2 item) {
        bind(host, item);
    }
}
