package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;

import unnamed.CardItem;
import unnamed.ListPaddingManager;
import unnamed.LiveCard;
import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Base of the live video cards of the news list: inflates the card's layout, keeps the list row
 * with its live item, and opens the live page when the card is tapped.
 */
public class VideoLiveBaseCardView extends LinearLayout implements View.OnClickListener {

    /** How the row shows its panels: the bottom panel's data, and whether the inner panel hides. */
    public static class CardState {
        public Object panelMode;
        public boolean hidePanel;
    }

    protected final CardState state = new CardState();
    protected NewsListHost listHost;
    protected CardItem cardItem;
    public NewsItem2 item;
    protected LiveCard data;
    protected int position;
    protected int displayMode;
    protected boolean autoPlay;

    protected View headerView;
    protected View innerBottomPanel;
    public View contentView;
    public View overlayView;

    public VideoLiveBaseCardView(Context context) {
        this(context, null);
    }

    public VideoLiveBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoLiveBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        ListPaddingManager.getInstance().inflateLayout(this);
        headerView = findViewById(R.id.video_live_header);
        innerBottomPanel = findViewById(R.id.video_live_inner_panel);
        contentView = findViewById(R.id.video_live_content);
        overlayView = findViewById(R.id.video_live_overlay);
        setOnClickListener(this);
        initWidgets();
    }

    /**
     * Shows one list row; a row whose item is not a live card keeps its views as they were.
     */
    public void setItemData(NewsListHost host, CardItem cardItem, int position, boolean fromSearch, int displayMode,
                            Object videoOptions) {
        this.listHost = host;
        this.cardItem = cardItem;
        this.item = cardItem == null ? null : cardItem.data;
        this.data = item instanceof LiveCard ? (LiveCard) item : null;
        this.position = position;
        this.displayMode = displayMode;
        state.panelMode = cardItem == null ? null : cardItem.panelData;
        bindData();
        if (data != null) {
            showItemData();
        }
    }

    protected void bindData() {
    }

    protected void initWidgets() {
    }

    protected void showItemData() {
    }

    /** A tap on the card itself opens the live page. */
    @Override
    public void onClick(View v) {
        if (v == this) {
            launchDetail(data == null ? 1 : data.getActionType(), autoPlay || (data != null && data.isAutoPlay));
        }
    }

    protected void onLayoutChanged() {
    }

    /** live false (the episode list is open) hides the inner panel; true shows it again. */
    public void openDetail(boolean live) {
        state.hidePanel = !live;
        if (data != null) {
            showItemData();
        }
    }

    /** Opens the live item's page; autoPlay starts its video there. */
    protected void launchDetail(int actionType, boolean autoPlay) {
        if (item == null || !(getContext() instanceof Activity)) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putBoolean("auto_play", autoPlay);
        NewsActivity.launchActivity((Activity) getContext(), item.docId, 0,
                listHost == null ? 0 : listHost.getSourceType(), item.channelId, null, item.logMeta, null,
                item.impId, NewsItem2.ContentType.Video, actionType, 0, extras);
    }

    public void enableAutoPlay() {
        autoPlay = true;
    }

    public void disableAutoPlay() {
        autoPlay = false;
    }
}
