package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

/**
 * Movie review card, laid out as a news row of text.
 */
public class MovieReviewCardView extends NewsNoImageCardView {
    public MovieReviewCardView(Context context) {
        super(context);
    }
}
