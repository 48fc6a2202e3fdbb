/*
 * Shows a hot-topic hint card whose tap refreshes the host list from the top and reports a widget
 * click. setItemData stores the item, host list and data source, looks up the hint view and sets
 * its text. onClick then uses those stored references, flagging a HotTopicDataSource as clicked
 * before requesting the refresh.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import unnamed.ActionReporter;
import unnamed.DataSource;
import unnamed.HotTopicDataSource;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.TitleCard;

@NBSInstrumented
public class EditorHotTopicCardView extends FrameLayout implements View.OnClickListener {
    private TextView hintTextView;
    private TitleCard hotTopic = null;
    private NewsListHost listView;
    private DataSource callback;

    public EditorHotTopicCardView(Context context) {
        super(context);
        initView(context);
    }

    public EditorHotTopicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditorHotTopicCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The click listener goes on the view returned by inflate, which, since a root is given,
        // is this frame itself.
        LayoutInflater.from(context).inflate(R.layout.card_hotnews, this).setOnClickListener(this);
    }

    public void setItemData(NewsItem2 itemData, NewsListHost listView, DataSource callback) {
        // The item must be a TitleCard, or the cast throws ClassCastException.
        this.hotTopic = (TitleCard) itemData;
        this.callback = callback;
        this.listView = listView;
        bindViews();
        displayText();
    }

    private void bindViews() {
        hintTextView = (TextView) findViewById(R.id.hint_text_view);
    }

    private void displayText() {
        // Text is set only when the item has a detail and a non-empty title; otherwise the hint
        // keeps its previous text.
        if (hotTopic == null || hotTopic.detail == null)
            return;
        if (!TextUtils.isEmpty(hotTopic.title)) {
            hintTextView.setText(hotTopic.title);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clicked flag is set before the refresh is requested.
        if (callback != null && callback instanceof HotTopicDataSource) {
            ((HotTopicDataSource) callback).clicked = true;
        }
        // listView comes from setItemData, so a click before binding has no host to refresh.
        listView.refreshFromTop(true);
        String impId = hotTopic != null ? hotTopic.impId : "";
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(Page.NavibarHomeActivity)
                .setCard(Card.important_news)
                .setImpressionId(impId)
                .send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
