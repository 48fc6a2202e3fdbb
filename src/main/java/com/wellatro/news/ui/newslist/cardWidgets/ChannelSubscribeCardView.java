/*
 * Shows one channel as a search-result card with its image, name, a row of sub tabs trimmed to the
 * screen width, a share button and a subscribe button. bindData first calls syncChannel, which
 * swaps the held channel for the cached instance from ChannelManager or fills in its identity from
 * itemData, then fills the views from that channel. A tap on the card body opens the channel page,
 * and a tap on share opens the share popup. The progress button's selected and unselected clicks
 * go to the base class's unsubscribe and subscribe handlers, after the channel is synced again.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.Channel;
import unnamed.CommonBusinessModule;
import unnamed.ChannelManager;
import unnamed.ListPaddingManager;
import unnamed.ScreenUtils;
import unnamed.SearchActionTracker;

@NBSInstrumented
public class ChannelSubscribeCardView extends ChannelSubscribeBaseCardView implements YdProgressButton.ProgressButtonListener, ListPaddingManager.ViewLayoutProvider {
    private YdNetworkImageView channelImage;
    private ImageView shareButton;
    private YdProgressButton bookButton;
    private YdTextView nameView, subTabView;

    private View rootContainer;

    /**
     * Recomputed on each fillSubTabs call as the screen width minus 101dp.
     */
    private int maxTabWidth;
    private int separatorWidth;
    /**
     * Two spaces, a bar and two spaces; its pixel width is measured with subTabView's paint and
     * counted between every pair of joined tabs.
     */
    private String separator = "  |  ";

    public ChannelSubscribeCardView(Context context) {
        super(context);
    }

    public ChannelSubscribeCardView(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelSubscribeCardView(Context context,
                                    AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        // The findViewById lookups below read the layout added by this call, so it must run first.
        ListPaddingManager.getInstance().inflateLayout(this);
        channelImage = (YdNetworkImageView) findViewById(R.id.channel_image);
        nameView = (YdTextView) findViewById(R.id.channel_name);
        subTabView = (YdTextView) findViewById(R.id.channel_sub_tab);
        shareButton = (ImageView) findViewById(R.id.channel_share);
        bookButton = (YdProgressButton) findViewById(R.id.channel_book);
        rootContainer = findViewById(R.id.channel_root_container);

        // The share button and the card body share onClick, which tells them apart by identity;
        // the progress button reports through onSelectedClick and onUnselectedClick instead.
        shareButton.setOnClickListener(this);
        bookButton.setOnButtonClickListener(this);
        rootContainer.setOnClickListener(this);
    }

    @Override
    protected void bindData() {
        if (channel == null) {
            return;
        }
        // Sync before reading fields so the rest of binding uses the cached channel and its flags.
        syncChannel();
        if (channel.subscribed) {
            // INVISIBLE keeps the button's space in the layout, and the enabled branch below then
            // skips moving it because it is no longer VISIBLE.
            shareButton.setVisibility(View.INVISIBLE);
        }

        channelImage.setImageUrl(channel.image, 4, false);

        // An empty name leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(channel.name)) {
            nameView.setText(channel.name);
        }
        fillSubTabs();
        // A channel that is not enabled keeps the button, selected when ChannelManager
        // reports it subscribed. An enabled channel has the button removed, and the share button
        // is pinned right with 20dp top and 15dp right margins. The share button is only moved
        // when it is still visible.
        if (!channel.enabled) {
            bookButton.setVisibility(View.VISIBLE);
            if (ChannelManager.getInstance().isChannelSubscribed(channel)) {
                bookButton.setSelected(true);
            } else {
                bookButton.setSelected(false);
            }
        } else {
            bookButton.setVisibility(View.GONE);
            if (shareButton != null && shareButton.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(0, ScreenUtils.dpToPx(20f), ScreenUtils.dpToPx(15f), 0);
            }
        }
    }

    @Override
    public void stopProgress() {
        bookButton.stop();
    }

    @Override
    protected void startProgress() {
        // Paired with stopProgress and resetProgress; all three only drive the button's animation
        // state.
        bookButton.start();
    }

    @Override
    public void resetProgress() {
        bookButton.reset();
        // After the reset the channel is synced again so its subscribed flag matches the cache.
        syncChannel();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == shareButton) {
            showSharePopup();
        } else {
            // The channel is synced before the launch so the channel page receives the cached
            // instance; the tracker gets a fresh pending event id and its entry label before the
            // page opens.
            syncChannel();
            SearchActionTracker.getInstance().createPendingEventId();
            SearchActionTracker.getInstance().setCurSearchEntry("search_card_subscribe");
            // The context must be an Activity, otherwise this cast throws.
            ChannelPageActivity.launch((Activity) context, channel, 1);
            reportClickStat();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSelectedClick(View v) {
        syncChannel();
        // A selected button means the channel is subscribed, so a tap unsubscribes;
        // onUnselectedClick does the reverse.
        onUnsubscribeClick(v);
    }

    @Override
    public void onUnselectedClick(View v) {
        syncChannel();
        onSubscribeClick(v);
    }

    // Joins as many sub tabs as fit into the available width.
    private void fillSubTabs() {
        // With no columns the method returns at once, and the sub tab view keeps its earlier text.
        if (itemData.columns == null || itemData.columns.isEmpty()) {
            return;
        }
        maxTabWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(101f);
        separatorWidth = measureTextWidth(subTabView, separator);
        String firstTab = itemData.columns.get(0);
        StringBuilder sb = new StringBuilder(firstTab);
        // The first tab is always included, even when it is wider than maxTabWidth.
        int totalWidth = measureTextWidth(subTabView, firstTab);
        for (int i = 1; i < itemData.columns.size(); i++) {
            String tab = itemData.columns.get(i);
            int tabWidth = measureTextWidth(subTabView, tab);
            // Joining stops at the first tab that does not fit, even if a later, shorter tab
            // would. For example, with maxTabWidth 900, separator 40 and tabs of 200, 300 and 400,
            // the total goes 200 → 540, then 540 + 40 + 400 = 980 > 900, so only two tabs appear.
            if (totalWidth + separatorWidth + tabWidth > maxTabWidth) {
                break;
            }
            sb.append(separator + tab);
            totalWidth = totalWidth + separatorWidth + tabWidth;
        }
        subTabView.setText(sb.toString());
    }

    private static int measureTextWidth(TextView textView, String text) {
        TextPaint paint = textView.getPaint();
        // A missing paint or text counts as zero width; otherwise the float width is truncated
        // toward zero.
        if (paint == null || text == null) {
            return 0;
        }
        return (int) paint.measureText(text);
    }

    private void syncChannel() {
        if (channel == null) {
            return;
        }
        String name = CommonBusinessModule.getInstance().currentChannelId;
        // The cache is keyed by the card's item id, not by the channel's own id.
        Channel localChannel = ChannelManager.getInstance().getChannelFromCache(itemData.id);
        if (localChannel != null) {
            // The current subscribed and enabled flags are copied onto the cached instance before
            // it replaces the field, so a state change made through this card is not lost.
            localChannel.subscribed = channel.subscribed;
            localChannel.enabled = channel.enabled;
            channel = localChannel;
        } else {
            // Without a cached copy, the held channel takes its ids, name, image and type from the
            // card's item data.
            channel.fromId = itemData.id;
            channel.channelId = itemData.id;
            channel.name = itemData.name;
            channel.image = itemData.image;
            channel.type = itemData.type;
        }
        // A search result page host is kept pointing at the same channel object.
        if (context instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) context).setChannel(channel);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_channel_subscribe;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }
}
