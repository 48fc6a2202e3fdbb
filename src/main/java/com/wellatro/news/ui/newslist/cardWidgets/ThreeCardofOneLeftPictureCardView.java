package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

/**
 * One of three news rows shown together, each with one picture.
 */
public class ThreeCardofOneLeftPictureCardView extends NewsSmallImageCardView {
    public ThreeCardofOneLeftPictureCardView(Context context) {
        super(context);
    }
}
