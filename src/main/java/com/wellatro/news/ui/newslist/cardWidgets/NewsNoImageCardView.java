/*
 * Shows a text-only news card that reuses NewsBaseCardView's binding and click handling and adds a
 * real-time click report. It reports no images and picks its classic or new-style text layout
 * through the two layout id methods.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import java.util.List;

import unnamed.ListPaddingManager;
import unnamed.RealtimeLogRequest;

@NBSInstrumented
public class NewsNoImageCardView extends NewsBaseCardView implements ListPaddingManager.LayoutIdProvider {
    private static final String TAG = NewsBigImageCardView.class.getSimpleName();

    public NewsNoImageCardView(Context context) {
        this(context, null);
    }

    public NewsNoImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NewsNoImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public List<String> getDisplayedImageUrls() {
        // Returns null rather than an empty list, so callers must handle a null result for text
        // cards.
        return null;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        // The report runs after the base click handling and only when card data is bound. It sends
        // the clicked card's item id, channel id, impression id and content type.
        if (cardData != null) {
            RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
            realtimeLogRequest.reportCardClick(cardData.itemId, cardData.channelId,
                    cardData.impId, cardData.contentType);
            realtimeLogRequest.send();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_news_item_text;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_news_item_text_ns;
    }
}
