package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;

/**
 * Help line card shown with distressing searches: its title and the help text.
 */
public class SuicideHelpCardView extends SimpleInfoCardView {
    public SuicideHelpCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem2 item) {
        bind(null, item);
    }
}
