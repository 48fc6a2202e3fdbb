package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

/**
 * Paid answer card, laid out as a news row with a small picture.
 */
public class FendaCardView extends NewsSmallImageCardView {
    public FendaCardView(Context context) {
        super(context);
    }
}
