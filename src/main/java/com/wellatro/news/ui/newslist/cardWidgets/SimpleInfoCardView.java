package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * A list card that shows its item's title, and its summary when it has one. The card types that
 * need no more than that share it.
 */
public class SimpleInfoCardView extends LinearLayout {
    protected NewsListHost listHost;
    protected NewsItem2 itemData;
    protected TextView titleView;
    protected TextView summaryView;

    public SimpleInfoCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.card_simple_info, this);
        titleView = (TextView) findViewById(R.id.news_title);
        summaryView = (TextView) findViewById(R.id.news_summary);
    }

    protected void bind(NewsListHost host, NewsItem2 item) {
        this.listHost = host;
        this.itemData = item;
        if (item == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        titleView.setText(item.title);
        summaryView.setText(item.summary);
        summaryView.setVisibility(TextUtils.isEmpty(item.summary) ? View.GONE : View.VISIBLE);
    }
}
