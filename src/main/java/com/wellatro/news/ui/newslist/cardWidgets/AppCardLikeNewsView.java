/*
 * Shows a recommended app group as an ordinary news item with an optional single image.
 * setItemData captures the AppGroupDoc before the base bind, and bindData shows or hides the image
 * frame according to isImageDisabled. A tap on the item body runs openAppCard. It picks a log card
 * type from the group's source, records the group's doc id on the application and sends a realtime
 * click report. It then opens the group's home page when the card was built with an Activity
 * context, and otherwise shows a toast.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.AppGroupDoc;
import unnamed.CardItem;
import unnamed.ListPaddingManager;
import unnamed.NewsListHost;
import unnamed.RealtimeLogRequest;
import unnamed.ToastUtil;

@NBSInstrumented
public class AppCardLikeNewsView extends NewsBaseCardView implements ListPaddingManager.LayoutIdProvider {
    protected Activity activity;
    protected YdNetworkImageView newsImage = null;
    protected AppGroupDoc appGroup = null;
    /**
     * Default log type. openAppCard overwrites it, together with viewType, when the group's source
     * matches one of two known values.
     */
    protected String cardType = "recommend_appcard_view_newslike";
    public int viewType = 62;
    View newsImageFrame = null;

    public AppCardLikeNewsView(Context context) {
        super(context);
        initActivity(context);
    }

    public AppCardLikeNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initActivity(context);
    }

    /**
     * activity stays null for a non-Activity context, which later makes openAppCard show a toast
     * instead of navigating.
     */
    public void initActivity(Context context) {
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The item body routes taps to onClick, and only this id is acted on there.
        findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
        newsImage = (YdNetworkImageView) findViewById(R.id.news_image);
        newsImageFrame = findViewById(R.id.news_image_frame);
    }

    @Override
    public void setItemData(NewsListHost newsListHost, CardItem cardItem, boolean isEven, int itemPosition) {
        // Any other data type leaves appGroup as it was. It is assigned before the base bind
        // because isImageDisabled and the click handlers read it.
        if (cardItem.data instanceof AppGroupDoc) {
            appGroup = (AppGroupDoc) cardItem.data;
        }
        super.setItemData(newsListHost, cardItem, isEven, itemPosition);
    }

    @Override
    public void bindData() {
        super.bindData();
        // When images are disabled the whole frame is hidden. Otherwise the image is sized by
        // applyImageSize and then loaded from cardData.newsImage.
        if (isImageDisabled()) {
            newsImageFrame.setVisibility(GONE);
        } else {
            applyImageSize(newsImage);
            newsImageFrame.setVisibility(VISIBLE);
            newsImage.setVisibility(VISIBLE);
            loadImage(newsImage, cardData.newsImage, 3, false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Taps before any AppGroupDoc has been bound are ignored.
        if (v.getId() == R.id.channel_news_normal_item && appGroup != null) {
            openAppCard();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void openAppCard() {
        if (appGroup != null) {
            getContext();
            // Matching ignores case, so a source of "RECOMMEND_APPCARD_ADD_NEWSLIKE" yields
            // viewType 65. Any other source keeps the values from the previous tap or the
            // defaults. source must be non-null here.
            if(appGroup.source.equalsIgnoreCase("recommend_appcard_view_newslike")) {
                viewType = 62;
                cardType = "recommend_appcard_view_newslike";
            }
            if(appGroup.source.equalsIgnoreCase("recommend_appcard_add_newslike")) {
                viewType = 65;
                cardType = "recommend_appcard_add_newslike";
            }

            if (!TextUtils.isEmpty(appGroup.docId)) {
                // An empty docId leaves the application's mForceDocId unchanged.
                HipuApplication.getInstance().mForceDocId = appGroup.docId;
            }

            // The click is reported, with the type chosen above, before navigating.
            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.reportCardClick(appGroup.id, cardType, appGroup.impId,
                    appGroup.meta);
            request.send();

            if (this.activity instanceof Activity) {
                NavibarHomeActivity.launchToGroup(this.activity, appGroup.groupId, null, false);
            } else {
                ToastUtil.show(getContext().getString(R.string.app_recommend_goto_homepage), true);
            }
        }
    }

    @Override
    protected boolean isImageDisabled() {
        // The image is off when no group is bound, when the group has no image, or when the app
        // disallows image downloads.
        if (appGroup == null || TextUtils.isEmpty(appGroup.newsImage)) {
            return true;
        }
        return !HipuApplication.getInstance().shouldDownloadImage();
    }

    /**
     * Uses the generic news-item layouts. The new-style variant is below.
     */
    @Override
    public int getLayoutId() {
        return R.layout.card_news_item;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_news_item_ns;
    }
}
