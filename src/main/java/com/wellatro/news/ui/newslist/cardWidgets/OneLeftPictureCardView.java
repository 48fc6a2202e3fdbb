package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

/**
 * News row with one picture.
 */
public class OneLeftPictureCardView extends NewsSmallImageCardView {
    public OneLeftPictureCardView(Context context) {
        super(context);
    }
}
