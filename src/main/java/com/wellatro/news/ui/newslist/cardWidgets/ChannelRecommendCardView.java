/*
 * Shows a list card that recommends a channel: an optional title and one of three image layouts
 * chosen by the item's cardStyle. On click it logs the event twice, settles which channel id to
 * open, and launches a plugin TV activity, a live activity or the channel page. setItemData skips
 * the base binding when the card's content is null. initViews caches the child views once, guarded
 * by the inherited initialized flag. bindData depends on those cached views and on newsItem, so it
 * must run after both are set. onInflated hands the view to ListPaddingManager for padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;

import unnamed.Channel;
import unnamed.CardItem;
import unnamed.EventReporter;
import unnamed.ImageCard;
import unnamed.ChannelManager;
import unnamed.ListPaddingManager;
import unnamed.NewsListHost;
import unnamed.NightModePrefs;
import unnamed.PageEnumSource;
import unnamed.PageReportInfo;
import unnamed.PluginManager;
import unnamed.RealtimeLogRequest;

@NBSInstrumented
public class ChannelRecommendCardView extends NewsBaseCardView implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {

    private ImageCard newsItem;
    private TextView newsTitleView;

    private View multiImageView;
    private YdRatioImageView largeImageView;
    private YdNetworkImageView smallImageView;
    private View bottomImageArea;
    /**
     * Three image views for the picture_3 style, filled in order from imageUrls indexes 0 to 2.
     */
    private YdRatioImageView[] imageViews = new YdRatioImageView[3];

    public ChannelRecommendCardView(Context context) {
        this(context, null);
    }

    public ChannelRecommendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public ChannelRecommendCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setItemData(NewsListHost listContext, CardItem itemData, boolean isContentLastItem, int itemPosition) {
        // Only a non-null content reaches the base setItemData; a null content skips that call
        // entirely.
        newsItem = (ImageCard) itemData.content;
        if (newsItem != null) {
            super.setItemData(listContext, itemData, isContentLastItem, itemPosition);
        }
    }

    @Override
    public void initViews() {
        if (!initialized) {
            middleDivider = findViewById(R.id.middleDivider);
            newsTitleView = (TextView) findViewById(R.id.news_title);
            multiImageView = findViewById(R.id.multi_image);
            smallImageView = (YdNetworkImageView) findViewById(R.id.small_image);
            bottomImageArea = findViewById(R.id.bottom_image_area);
            largeImageView = (YdRatioImageView) findViewById(R.id.large_image);
            imageViews[0] = (YdRatioImageView) findViewById(R.id.news_img1);
            imageViews[1] = (YdRatioImageView) findViewById(R.id.news_img2);
            imageViews[2] = (YdRatioImageView) findViewById(R.id.news_img3);
            // The small-image layout's text column is held at least as tall as the small image.
            findViewById(R.id.small_left_content).setMinimumHeight(smallImageHeight);
        }
    }

    @Override
    public void bindData() {
        // INVISIBLE rather than GONE keeps the divider's space, so the card height stays the same
        // either way.
        if (itemData.hideDivider)
            middleDivider.setVisibility(View.INVISIBLE);
        else
            middleDivider.setVisibility(View.VISIBLE);

        // The title uses the app-wide list text size and is set to plain weight each time it is
        // bound.
        if(!TextUtils.isEmpty(newsItem.title)) {
            newsTitleView.setVisibility(View.VISIBLE);
            newsTitleView.setText(newsItem.title);
            newsTitleView.setTextSize(HipuApplication.getInstance().getListTextSize());
            newsTitleView.getPaint().setFakeBoldText(false);
        } else {
            newsTitleView.setVisibility(View.GONE);
        }

        // picture_1_small needs at least one URL. The last argument is true only for URLs starting
        // with "http:": an http URL gives true and an https URL gives false.
        if("picture_1_small".equals(newsItem.cardStyle)) {
            // small image
            bottomImageArea.setVisibility(View.GONE);
            smallImageView.setVisibility(View.VISIBLE);
            smallImageView.setImageUrl(newsItem.imageUrls.get(0), 3, newsItem.imageUrls.get(0).startsWith("http:"));
            LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) smallImageView.getLayoutParams();
            ivParams.width = smallImageWidth;
            ivParams.height = smallImageHeight;
            smallImageView.setLayoutParams(ivParams);
        } else {
            smallImageView.setVisibility(View.GONE);
            bottomImageArea.setVisibility(View.VISIBLE);
            // big image
            if("picture_1".equals(newsItem.cardStyle)) {
                multiImageView.setVisibility(View.GONE);
                largeImageView.setVisibility(View.VISIBLE);
                largeImageView.setImageUrl(newsItem.imageUrls.get(0),1, newsItem.imageUrls.get(0).startsWith("http:"));
            }
            // multi image
            else if("picture_3".equals(newsItem.cardStyle)) {
                largeImageView.setVisibility(View.GONE);
                multiImageView.setVisibility(View.VISIBLE);
                // picture_3 requires imageUrls to hold at least three entries; fewer throws
                // IndexOutOfBoundsException.
                for(int i = 0; i < imageViews.length; i++) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    imageViews[i].setImageUrl(newsItem.imageUrls.get(i),3, newsItem.imageUrls.get(i).startsWith("http:"));
                }
            }
        }
        bindBottomPanelClick();
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The source page id stays 0 when the context is not a PageEnumSource.
        int src = 0;
        if (getContext() instanceof PageEnumSource) {
            src = ((PageEnumSource) getContext()).getPageEnumId();
        }
        ContentValues cv = new ContentValues();
        cv.put("cardStyle", newsItem.cardStyle);
        EventReporter.reportClick(src, 73, newsItem.channel, newsItem, null, null, cv);

        // A second, realtime log of the same click is built and dispatched after the event report.
        RealtimeLogRequest score = new RealtimeLogRequest(null);
        score.reportCardClick(newsItem.itemId, newsItem.itemType, newsItem.impressionId, newsItem.logMeta);
        score.dispatch();

        // The doc id is stored on the application singleton, paired with the channel id stored
        // further down.
        HipuApplication.getInstance().mForceDocId = newsItem.forceDocId;

        // Channel id resolution: fromId replaces channelId when they differ, then a subscribed
        // channel takes the id of its default-group copy, looked up by name. Example: fromId f1,
        // channelId c9, subscribed with a default copy c4 gives c4; the same channel unsubscribed
        // gives f1.
        if (!TextUtils.equals(newsItem.channel.fromId, newsItem.channel.channelId)) {
            newsItem.channel.channelId = newsItem.channel.fromId;
        }
        if (ChannelManager.getInstance().isChannelSubscribed(newsItem.channel)) {
            Channel c = ChannelManager.getInstance().getChannelWithDefaultGroup(newsItem.channel.name);
            if (c != null) {
                newsItem.channel.channelId = c.channelId;
            }
        }
        HipuApplication.getInstance().mForceDocIdInChannelId = newsItem.channel.channelId;

        // Plugin channels open a TV screen only when the context is an Activity. With a tvName,
        // card 120 goes to the router activity; without one, card 121 goes to the live activity.
        if (newsItem.channel != null && "plugin".equals(newsItem.channel.type)) {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                PageReportInfo report = new PageReportInfo();
                report.page = 17;
                report.channelFromId = newsItem.channelFromId;
                report.channelId = newsItem.channelId;
                report.cardName = "tv_recommend_card";
                if (!TextUtils.isEmpty(newsItem.tvName)) {
                    report.card = 120;
                    openPluginActivity(activity, report, newsItem.tvName);
                } else {
                    report.card = 121;
                    openLiveActivity(activity, report);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // Other channels open the channel page. The trace exit call is repeated in each
            // branch, so it runs whichever path is taken.
            ChannelPageActivity.launch((Activity) getContext(), newsItem.channel, 1);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_channel_recommend;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding(this);
    }

    /**
     * Starts the router activity by class name. The intent carries the host package, the report
     * fields, and a params bundle holding the TV channel name and the current night-mode flag. A
     * null activity or report does nothing.
     */
    public void openPluginActivity(Activity activity, PageReportInfo report, String tvName) {
        if (activity == null || report == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.wellatro.news.tvlive.RouterActivity");
        intent.putExtra("plugin_package_name", PluginManager.hostPackage);
        report.writeToIntent(intent);
        Bundle bundle = new Bundle();
        bundle.putString("channelName", tvName);
        bundle.putBoolean("nightmode", NightModePrefs.getInstance().isNightMode());
        intent.putExtra("params", bundle);
        activity.startActivity(intent);
    }

    /**
     * Same launch without a params bundle, aimed at the live activity, followed by a
     * slide-in-from-right transition.
     */
    public void openLiveActivity(Activity activity, PageReportInfo report) {
        if (activity == null || report == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.wellatro.news.tvlive.LiveActivity");
        intent.putExtra("plugin_package_name", PluginManager.hostPackage);
        report.writeToIntent(intent);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }
}
