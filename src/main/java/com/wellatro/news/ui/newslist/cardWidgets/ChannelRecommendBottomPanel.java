/*
 * Builds the bottom strip of a channel-recommendation card. It inflates one of two layouts,
 * depending on whether the new list style is on, then shows the bound ImageCard's channel name and
 * book count and hides either text when it is empty. Its toggle button opens a dislike popup for
 * the bound item, and any other click goes to the listener stored by setPanelData. inflateLayout
 * must run with isEmpty false before setPanelData, because setPanelData writes to the name and
 * count views without null checks; showGuide does nothing until an item has been bound.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ArticleItem;
import unnamed.CardItem;
import unnamed.ChannelRecommendPanelCallback;
import unnamed.DislikePopup;
import unnamed.FeedbackPopup;
import unnamed.FontScale;
import unnamed.ImageCard;
import unnamed.ListPaddingManager;
import unnamed.PopupTips;
import unnamed.ScreenUtils;

@NBSInstrumented
public class ChannelRecommendBottomPanel extends LinearLayout implements View.OnClickListener, CardBottomPanelWrapper.PanelView {
    /**
     * Bound card, set by setPanelData; the dislike popup and the feedback guide both read it.
     */
    private ImageCard item;
    private CardBottomPanelWrapper.BottomPanelListener listener;
    protected YdTextView channelNameView = null;
    protected TextView bookCountView = null;
    /**
     * Feedback toggle; it stays null when inflateLayout was given isEmpty, so every method that
     * touches it checks for null first.
     */
    View toggleView = null;
    protected boolean visibleFlag = false;
    /**
     * Context kept from whichever constructor ran and used as the inflater source in
     * inflateLayout.
     */
    private Context hostContext;

    // Lets the dislike popup callback reach the panel's listener
    public static CardBottomPanelWrapper.BottomPanelListener getListener(ChannelRecommendBottomPanel panel) {
        return panel.listener;
    }

    public ChannelRecommendBottomPanel(Context context) {
        super(context);
        this.hostContext = context;
    }

    public ChannelRecommendBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hostContext = context;
    }

    @TargetApi(11)
    public ChannelRecommendBottomPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.hostContext = context;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole handler, so both branches are recorded
        // as one click event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.btnToggle) {
            DislikePopup pop = new DislikePopup(getContext(), item);
            pop.setSelectListener(new ChannelRecommendPanelCallback(this));
            // The popup is anchored to the toggle within the window's root view.
            pop.show(toggleView.getRootView(), toggleView);
        } else {
            if (listener != null) {
                listener.onPanelClicked();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void inflateLayout(boolean isEmpty) {
        if (!isEmpty) {
            // Inflates straight into this panel as parent, so the views found below are children
            // of this panel.
            View cardView = LayoutInflater.from(hostContext).inflate(
                    ListPaddingManager.getInstance().isNewStyleEnabled()
                            ? R.layout.card_button_panel_channel_recommend_ns
                            : R.layout.card_button_panel_channel_recommend,
                    this);

            channelNameView = (YdTextView) cardView.findViewById(R.id.channel_name);
            bookCountView = (TextView) cardView.findViewById(R.id.book_count);

            toggleView = cardView.findViewById(R.id.btnToggle);
            toggleView.setOnClickListener(this);

            // The text size override applies only to the old-style layout: a 480-pixel-wide screen
            // gets 11, while a 720-pixel screen gets FontScale.unscale(12).
            if (!ListPaddingManager.getInstance().isNewStyleEnabled()) {
                if (ScreenUtils.getScreenWidth() < 481) {
                    bookCountView.setTextSize(11);
                } else {
                    float oldTextSize = 12;
                    float newTextSize = FontScale.unscale(oldTextSize);
                    bookCountView.setTextSize(newTextSize);
                }
            }
        }
    }

    @Override
    public void setPanelData(CardItem.CardType cardType, ArticleItem cardData, CardBottomPanelWrapper.BottomPanelListener listener, int pos) {
        if (toggleView != null) {
            // The toggle is hidden inside ContentListActivity or when the article asks to hide
            // feedback, and shown otherwise; this overrides whatever an earlier setShowFbButton
            // call set.
            toggleView.setVisibility(getContext() instanceof ContentListActivity || cardData.hideFeedbackButton ? View.GONE : View.VISIBLE);
        }
        this.listener = listener;
        // The cast assumes the card data is an ImageCard; any other subtype throws
        // ClassCastException here.
        item = (ImageCard) cardData;
        if (!TextUtils.isEmpty(item.channel.name)) {
            channelNameView.setVisibility(VISIBLE);
            channelNameView.setText(item.channel.name);
        } else {
            channelNameView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(item.channel.bookCount)) {
            bookCountView.setVisibility(VISIBLE);
            bookCountView.setText(item.channel.bookCount);
        } else {
            bookCountView.setVisibility(GONE);
        }
    }

    @Override
    public void setExtraCardViewData(Object... args) {
    }

    @Override
    public void showGuide() {
        if (item != null && toggleView != null && toggleView.getVisibility() == View.VISIBLE) {
            // The guide is scheduled only when shouldShowBadFeedbackHint returns false and the
            // toggle is visible, and it is placed at the toggle's on-screen x and y.
            if (!PopupTips.getInstance().shouldShowBadFeedbackHint()) {
                int[] location = new int[2];
                toggleView.getLocationOnScreen(location);
                FeedbackPopup.scheduleGuide(toggleView.getRootView(), toggleView, location[0], location[1], item.itemId);
            }
        }
    }

    @Override
    public void setShowFbButton(boolean show) {
        if (toggleView != null) {
            if (show) {
                toggleView.setVisibility(View.VISIBLE);
            } else {
                toggleView.setVisibility(View.GONE);
            }
        }
    }
}
