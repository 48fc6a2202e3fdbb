package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

/**
 * Theme card: a news row with a big picture; a tap on a picture opens the article.
 */
public class ThemeCardView extends NewsBigImageCardView {
    public ThemeCardView(Context context) {
        super(context);
    }

    public static void handlePicClick(ThemeCardView view) {
        view.openDetail(false);
    }
}
