package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;

/**
 * Olympic medal tally card: the tally title and its summary.
 */
public class OlympicTallyCardView extends SimpleInfoCardView {
    public OlympicTallyCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem2 item) {
        bind(null, item);
    }
}
