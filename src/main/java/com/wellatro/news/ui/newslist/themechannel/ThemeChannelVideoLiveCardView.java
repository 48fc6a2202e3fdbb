/*
 * Shows a theme-channel live-video card whose header and title background are hidden, leaving only
 * a live title and a bottom panel. initWidgets finds the title and panel and routes title clicks
 * to this view. showItemData rebinds the panel, sets the inner panel's visibility from
 * state.hidePanel, and shows the live title in the user's font size when one is present. Clicking
 * the title launches the detail screen before the base click handler runs.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.CardBottomPanelWrapper;
import com.wellatro.news.ui.newslist.cardWidgets.VideoLiveBaseCardView;

import unnamed.FontSizeUtil;
import unnamed.ListPaddingManager;
import unnamed.ScreenUtils;
import unnamed.VideoLiveBottomPanelListener;

/**
 * Theme Channel视频直播卡片
 *
 */

@NBSInstrumented
public class ThemeChannelVideoLiveCardView extends VideoLiveBaseCardView implements ListPaddingManager.ViewLayoutProvider {

    protected int displayType = 49;
    /**
     * Passed as the last argument of bottomPanel.bind on every update.
     */
    protected int layoutMode = 1;
    protected String type = "video_live";

    private TextView title;
    private CardBottomPanelWrapper bottomPanel;


    /**
     * Static entry point that forwards needReset unchanged to openDetail on the given card.
     */
    public static void setLiveState(ThemeChannelVideoLiveCardView view, boolean needReset) {
        view.openDetail(needReset);
    }

    public ThemeChannelVideoLiveCardView(Context context) {
        super(context);
    }

    public ThemeChannelVideoLiveCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeChannelVideoLiveCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        // List padding is applied here on bind and again in onInflated.
        ListPaddingManager.getInstance().applyPadding(this);
    }

    @Override
    protected void initWidgets() {
        title = (TextView) findViewById(R.id.news_title);
        title.setOnClickListener(this);
        bottomPanel = (CardBottomPanelWrapper) findViewById(R.id.buttom_panel_wrapper);
    }

    @Override
    protected void showItemData() {
        updateBottomPanel();
        if (innerBottomPanel != null) {
            // INVISIBLE keeps the panel's space in the layout, so the card height does not change
            // when the panel is hidden.
            if (state.hidePanel) {
                innerBottomPanel.setVisibility(INVISIBLE);
            } else {
                innerBottomPanel.setVisibility(VISIBLE);
            }
        }

        // Both are hidden on every bind, whatever the data says.
        headerView.setVisibility(GONE);
        findViewById(R.id.title_background).setVisibility(View.GONE);

        if (!TextUtils.isEmpty(data.liveTitle)) {
            title.setVisibility(View.VISIBLE);
            title.setText(data.liveTitle);
            title.setTextSize(FontSizeUtil.getFontSizeDp());
        } else {
            title.setVisibility(View.GONE);
        }

    }

    private void updateBottomPanel() {
        if (bottomPanel != null) {
            // The padding is subtracted only from the screen height; with 1080 by 1920 and a
            // 45-pixel padding, maxWidth is min(1080, 1830) = 1080, while in landscape, 1920 by
            // 1080 gives min(1920, 990) = 990.
            int maxWidth = (int) Math.min(ScreenUtils.getScreenWidth(),
                    ScreenUtils.getScreenHeight() - HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(R.dimen
                            .news_list_padding_left) * 2);
            bottomPanel.bind(state.panelMode, data, maxWidth, true, layoutMode);
            // A new listener wrapping this card is attached each time the panel is rebound.
            bottomPanel.setPanelListener(new VideoLiveBottomPanelListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.news_title:
                // With null data the detail opens with action type 1 and auto-play off.
                launchDetail(data == null ? 1 : data.getActionType(), (data != null && data.isAutoPlay));
                break;
        }
        // The base handler runs for every view id, including the title after its detail launch.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onLayoutChanged() {
        super.onLayoutChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_video_live_theme_channel;
    }

    @Override
    public void onInflated() {
        // Same padding call as bindData, applied once the layout is inflated.
        ListPaddingManager.getInstance().applyPadding((View) this);
    }
}
