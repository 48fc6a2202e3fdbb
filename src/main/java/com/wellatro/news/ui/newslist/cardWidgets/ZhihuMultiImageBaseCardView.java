package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ActionReporter;
import unnamed.ArticleItem;
import unnamed.ChannelStorage;
import unnamed.GlobalDataCache;
import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Base of the question-and-answer cards with a source header (display types 72 and 73 of card
 * type 115). The subclass inflates its layout in initView and binds the card in refresh; a tap on
 * the card opens the answer, a tap on the header the source's channel page.
 */
@NBSInstrumented
public abstract class ZhihuMultiImageBaseCardView extends YdLinearLayout implements View.OnClickListener {
    protected Context context;
    protected boolean initialized;
    public ArticleItem cardData;
    public ArticleItem itemData;
    protected NewsListHost listHost;

    public ZhihuMultiImageBaseCardView(Context context) {
        this(context, null);
    }

    public ZhihuMultiImageBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public ZhihuMultiImageBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        setOrientation(VERTICAL);
        initView(context);
        setOnClickListener(this);
    }

    /** The card was disliked: it leaves the list. */
    public static void refreshView(ZhihuMultiImageBaseCardView card) {
        GlobalDataCache.getInstance().addDeletedDoc(card.itemData);
        card.listHost.animateDismiss(card, card.itemData.docId);
    }

    protected abstract void initView(Context context);

    public abstract void refresh();

    /** Items that are not documents leave the card as it was. */
    public void setItemData(NewsListHost listHost, NewsItem2 data) {
        this.listHost = listHost;
        if (data instanceof ArticleItem) {
            this.cardData = (ArticleItem) data;
            this.itemData = this.cardData;
            refresh();
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view == this) {
            handleAction("normal");
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /** "normal" opens the answer in the article page. */
    public void handleAction(String clickType) {
        if ("normal".equals(clickType) && itemData != null && getContext() instanceof Activity) {
            NewsActivity.launchActivity((Activity) getContext(), itemData.docId, 0, 0, itemData.channelId, null,
                    itemData.logMeta, null, itemData.impId, NewsItem2.ContentType.News, 0, 0);
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_DOC).setPage(Page.NavibarHomeActivity).setCard(Card.wenda).setDocId(itemData.docId)
                    .setCtype(itemData.ctype).setImpressionId(itemData.impressionId).send();
        }
    }

    /** Opens the source's channel page; clickType is reported as the action id. */
    protected void openProfilePage(String clickType) {
        if (itemData == null || itemData.channel == null) {
            return;
        }
        String url = ChannelStorage.buildChannelUrl(itemData.channel);
        HipuWebViewActivity.launchActivity(getContext(), url, "transparent", "", null, null);
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNEL).setPage(Page.NavibarHomeActivity).setCard(Card.wenda).setActionId(clickType)
                .setChannelFromId(itemData.channel.fromId).setImpressionId(itemData.impressionId).send();
    }

    protected void onHeaderPanelClick() {
        openProfilePage("normal");
    }
}
