package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

/**
 * Question and answer card, laid out as a news row of text.
 */
public class WendaCardView extends NewsNoImageCardView {
    public WendaCardView(Context context) {
        super(context);
    }
}
