package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

/**
 * Focus card: a news row with one big picture.
 */
public class FocusImageCardView extends NewsBigImageCardView {
    public FocusImageCardView(Context context) {
        super(context);
    }
}
