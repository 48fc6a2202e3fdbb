/*
 * Provides the bottom strip of an image card for nearby content, with an optional icon, a count
 * text and a feedback toggle button. inflateLayout creates the views, choosing between old-style
 * and new-style layouts, and must run before setPanelData for anything to be displayed. In night
 * mode it inflates nothing, so the view fields stay null and the null checks in setPanelData,
 * showGuide and setShowFbButton skip their work. setPanelData stores the card and the listener,
 * which onClick, showGuide and getListener later read. A tap on the toggle opens a DislikePopup
 * for that card, and any other tap is forwarded to the listener.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.ContentListActivity;

import unnamed.CardItem;
import unnamed.DislikePopup;
import unnamed.FeedbackPopup;
import unnamed.FontScale;
import unnamed.ArticleItem;
import unnamed.ImageCard;
import unnamed.ListPaddingManager;
import unnamed.NearbyPanelListener;
import unnamed.PopupTips;
import unnamed.ScreenUtils;

@NBSInstrumented
public class NearbyBottomPanel extends LinearLayout implements View.OnClickListener, CardBottomPanelWrapper.PanelView {

    /**
     * This context is kept for inflating the layout in inflateLayout.
     */
    private Context context;

    protected YdNetworkImageView nearbyIcon = null;
    protected TextView nearbyCount = null;
    View toggleButton = null;

    /**
     * Not read or written by any method shown here.
     */
    protected boolean fbButtonShown = false;

    public NearbyBottomPanel(Context context) {
        super(context);
        this.context = context;
    }

    public NearbyBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NearbyBottomPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTraceEngine.onClickEventEnter(arg0, this);
        if (arg0.getId() == R.id.btnToggle) {
            DislikePopup popup = new DislikePopup(getContext(), card);
            popup.setSelectListener(new NearbyPanelListener(this));
            // The popup is anchored to the toggle button inside its root view.
            popup.show(toggleButton.getRootView(), toggleButton);
        } else if(listener != null) {
            listener.onPanelClicked();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void inflateLayout(boolean isNightMode) {
        // In night mode the panel stays empty and nearbyIcon, nearbyCount and toggleButton remain
        // null.
        if (isNightMode) return;
        LayoutInflater inflater = LayoutInflater.from(context);
        boolean enableNewStyle = ListPaddingManager.getInstance().isNewStyleEnabled();
        int layoutId = enableNewStyle ? R.layout.card_button_panel_nearby_ns : R.layout.card_button_panel_nearby;
        // Inflating with this panel as the root attaches the layout directly to it.
        View contentView = inflater.inflate(layoutId, this);

        nearbyIcon = (YdNetworkImageView) contentView.findViewById(R.id.nearby_icon);
        nearbyCount = (TextView) contentView.findViewById(R.id.nearby_count);

        toggleButton = contentView.findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);

        // Text size is tuned only for the old-style layout. For example, a screen width of 480
        // gives a fixed size of 11, while 481 or more gives the unscaled size of 12.
        if (!ListPaddingManager.getInstance().isNewStyleEnabled()) {
            if (ScreenUtils.getScreenWidth() < 481) {
                nearbyCount.setTextSize(11);
            } else {
                nearbyCount.setTextSize(FontScale.unscale(12f));
            }
        }
    }

    private CardBottomPanelWrapper.BottomPanelListener listener;
    private ImageCard card;
    @Override
    public void setPanelData(CardItem.CardType cardType, ArticleItem data, CardBottomPanelWrapper.BottomPanelListener listener, int position) {
        // data must be an ImageCard, otherwise this cast fails.
        ImageCard card = (ImageCard) data;
        if (toggleButton != null) {
            // The toggle is shown only outside ContentListActivity and only when the card does not
            // set hideFeedbackButton.
            toggleButton.setVisibility((!(getContext() instanceof ContentListActivity) && !card.hideFeedbackButton) ?
                    View.VISIBLE : View.GONE);
        }
        this.listener = listener;
        this.card = card;

        // These branches only make the icon and count visible. Nothing here hides them when the
        // fields are empty.
        if (card != null && !TextUtils.isEmpty(card.nearbyIconUrl) && nearbyIcon != null) {
            nearbyIcon.setVisibility(View.VISIBLE);
            nearbyIcon.setDefaultImageResId(R.drawable.list_tag_recommend);
            nearbyIcon.setImageUrl(card.nearbyIconUrl, 0, true);
        }
        if (card != null && !TextUtils.isEmpty(card.nearbyCountText) && nearbyCount != null) {
            nearbyCount.setVisibility(View.VISIBLE);
            nearbyCount.setText(card.nearbyCountText);
        }
    }

    @Override
    public void setExtraCardViewData(Object... objects) {

    }

    @Override
    public void showGuide() {
        // The guide is scheduled only when a card is bound, the toggle is visible, and
        // shouldShowBadFeedbackHint returns false. The toggle's on-screen position is passed to
        // the popup as the anchor point.
        if (card != null && toggleButton != null && toggleButton.getVisibility() == VISIBLE &&
                !PopupTips.getInstance().shouldShowBadFeedbackHint()) {
            int[] location = new int[2];
            toggleButton.getLocationOnScreen(location);
            FeedbackPopup.scheduleGuide(toggleButton.getRootView(), toggleButton, location[0], location[1], card.docId);
        }
    }

    @Override
    public void setShowFbButton(boolean show) {
        // This does nothing before inflation or in night mode, because the toggle button does not
        // exist then.
        if (null != toggleButton) {
            if (show) {
                toggleButton.setVisibility(View.VISIBLE);
            } else {
                toggleButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives outside code access to the listener most recently passed to setPanelData, or null if
     * none has been set.
     */
    public static CardBottomPanelWrapper.BottomPanelListener getListener(NearbyBottomPanel bar) {
        return bar.listener;
    }
}
