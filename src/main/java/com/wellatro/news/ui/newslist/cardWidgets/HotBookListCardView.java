package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.view.View;

import unnamed.BookShelfCard;
import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Hot books card: the list's title and the shelf's books. A dislike hides it.
 */
public class HotBookListCardView extends SimpleInfoCardView {
    public HotBookListCardView(Context context) {
        super(context);
    }

    public static NewsItem2 getCard(HotBookListCardView view) {
        return view.itemData;
    }

    public static void handleDislike(HotBookListCardView view) {
        view.setVisibility(View.GONE);
    }

    public void setItemData(NewsListHost host, NewsItem2 item) {
        bind(host, item);
        if (item instanceof BookShelfCard) {
            // the shelf's books by name, one a line
            StringBuilder names = new StringBuilder();
            for (BookShelfCard.BookItem book : ((BookShelfCard) item).books) {
                names.append(names.length() > 0 ? "\n" : "").append(book.name);
            }
            summaryView.setText(names);
            summaryView.setVisibility(View.VISIBLE);
        }
    }
}
