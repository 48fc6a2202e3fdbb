package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;

/**
 * Forum post card: the post title and its summary.
 */
public class ForumItemCardView extends SimpleInfoCardView {
    public ForumItemCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem2 item) {
        bind(null, item);
    }
}
