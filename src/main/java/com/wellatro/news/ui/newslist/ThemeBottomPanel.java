/*
 * Builds the bottom strip of a theme card: a participant count and a feedback toggle button. The
 * strip is inflated only when not in read mode. setPanelData stores the card and callback and
 * fills the count from PostItem data, which needs inflateLayout(false) to have run first. A toggle
 * click opens a DislikePopup for the stored card, and a click from any other view goes to the
 * panel callback. showGuide may schedule a feedback guide anchored at the toggle's screen
 * position.
 */
package com.wellatro.news.ui.newslist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.CardBottomPanelWrapper;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ArticleItem;
import unnamed.CardItem;
import unnamed.DislikePopup;
import unnamed.FeedbackPopup;
import unnamed.PopupTips;
import unnamed.PostItem;
import unnamed.ThemeBottomPanelListener;

@NBSInstrumented
public class ThemeBottomPanel extends YdLinearLayout implements View.OnClickListener, CardBottomPanelWrapper.PanelView {
    private TextView joinCountView;
    private View toggleButton;

    private CardBottomPanelWrapper.BottomPanelListener panelCallback;
    private ArticleItem cardData;
    private Context context;

    /**
     * Static accessor so a listener object outside this class can reach the stored callback.
     */
    public static CardBottomPanelWrapper.BottomPanelListener getPanelCallback(ThemeBottomPanel panel) {
        return panel.panelCallback;
    }

    public ThemeBottomPanel(Context context) {
        super(context);
        this.context = context;
    }

    public ThemeBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ThemeBottomPanel(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void inflateLayout(boolean readMode) {
        // In read mode nothing is inflated, so both views stay null and showGuide and
        // setShowFbButton do nothing.
        if (!readMode) {
            View themePanel = LayoutInflater.from(context).inflate(R.layout.theme_pannel, this);

            joinCountView = (TextView) themePanel.findViewById(R.id.txt_theme_card_joincount);

            toggleButton = themePanel.findViewById(R.id.btnToggle);
            toggleButton.setOnClickListener(this);
        }
    }

    @Override
    public void setPanelData(CardItem.CardType type, ArticleItem data, CardBottomPanelWrapper.BottomPanelListener l, int index) {
        cardData = data;
        this.panelCallback = l;

        // Data that is not a PostItem leaves the count view as it was from the previous bind.
        if (data instanceof PostItem) {
            final PostItem postItem = (PostItem) data;

            // A count of zero or below hides the view; a positive count is inserted into the
            // string resource, e.g. 12 fills its placeholder.
            if (postItem.joinCount > 0) {
                String format = context.getResources().getString(R.string.theme_participator_count);
                joinCountView.setText(String.format(format, postItem.joinCount));
                joinCountView.setVisibility(View.VISIBLE);
            } else {
                joinCountView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setExtraCardViewData(Object... data) {

    }

    @Override
    public void showGuide() {
        if (cardData != null && toggleButton != null && toggleButton.getVisibility() == View.VISIBLE) {
            // The guide is skipped whenever PopupTips says the bad-feedback hint is still due, so
            // only one of the two tips is offered.
            if (PopupTips.getInstance().shouldShowBadFeedbackHint()) {
                return;
            }

            // getLocationOnScreen fills x then y, which anchor the guide together with the card's
            // docId.
            int[] location = new int[2];
            toggleButton.getLocationOnScreen(location);

            FeedbackPopup.scheduleGuide(toggleButton.getRootView(), toggleButton, location[0], location[1], cardData.docId);
        }
    }

    @Override
    public void setShowFbButton(boolean show) {
        if (toggleButton != null) {
            if (show) {
                toggleButton.setVisibility(VISIBLE);
            } else {
                toggleButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btnToggle:
                // The popup is built from whatever card was stored by the last setPanelData, and
                // its selection goes to a ThemeBottomPanelListener bound to this panel.
                DislikePopup popup = new DislikePopup(getContext(), cardData);
                popup.setSelectListener(new ThemeBottomPanelListener(this));
                popup.show(toggleButton.getRootView(), toggleButton);

                break;
            default:
                // Any view other than the toggle forwards the click to the callback, but only when
                // one has been set.
                if (panelCallback != null) {
                    panelCallback.onPanelClicked();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
