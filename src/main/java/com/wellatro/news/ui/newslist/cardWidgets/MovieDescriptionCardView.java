package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

/**
 * Movie description card, laid out as a news row with a small picture (the poster).
 */
public class MovieDescriptionCardView extends NewsSmallImageCardView {
    public MovieDescriptionCardView(Context context) {
        super(context);
    }
}
