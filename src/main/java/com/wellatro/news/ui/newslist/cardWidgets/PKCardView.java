package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Debate card: the question and its summary. It is bound again when its vote count changes.
 */
public class PKCardView extends SimpleInfoCardView {
    public PKCardView(Context context) {
        super(context);
    }

    public static NewsItem2 getCardData(PKCardView view) {
        return view.itemData;
    }

    public static void refresh(PKCardView view, boolean updated) {
        if (updated) {
            view.bind(view.listHost, view.itemData);
        }
    }

    public void setItemData(NewsListHost host, int position, NewsItem2 item) {
        bind(host, item);
    }
}
