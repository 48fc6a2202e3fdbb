package com.wellatro.news.ui.newslist.cardWidgets;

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

import unnamed.ArticleItem;
import unnamed.CardItem;
import unnamed.DislikePopup;
import unnamed.NormalPanelListener;

/**
 * Bottom panel of a plain news card: the source and the comment count and a toggle that opens the
 * dislike popup, whose choice goes to the panel's listener (NormalPanelListener).
 */
@NBSInstrumented
public class NormalBottomPanel extends LinearLayout implements View.OnClickListener, CardBottomPanelWrapper.PanelView {
    private TextView infoView;
    private View toggleButton;
    private CardBottomPanelWrapper.BottomPanelListener listener;
    private ArticleItem card;

    public NormalBottomPanel(Context context) {
        super(context);
    }

    public NormalBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.btnToggle) {
            DislikePopup popup = new DislikePopup(getContext(), card);
            popup.setSelectListener(choiceListener());
            popup.show(toggleButton.getRootView(), toggleButton);
        } else if (listener != null) {
            listener.onPanelClicked();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /** In reading mode nothing is inflated and the panel stays empty. */
    @Override
    public void inflateLayout(boolean readMode) {
        if (readMode) {
            return;
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.card_button_panel_normal, this);
        infoView = (TextView) contentView.findViewById(R.id.panel_normal_info);
        toggleButton = contentView.findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void setPanelData(CardItem.CardType cardType, ArticleItem data, CardBottomPanelWrapper.BottomPanelListener listener, int position) {
        this.listener = listener;
        this.card = data;
        if (infoView != null && data != null) {
            infoView.setText(infoText(data));
        }
        if (toggleButton != null && data != null) {
            toggleButton.setVisibility(!(getContext() instanceof ContentListActivity) && !data.hideFeedbackButton
                    ? View.VISIBLE : View.GONE);
        }
    }

    /** Hears the dislike popup's choice. */
    protected DislikePopup.OnChoiceListener choiceListener() {
        return new NormalPanelListener(this);
    }

    /** What the count under the card counts. */
    protected String countLabel() {
        return "评";
    }

    private String infoText(ArticleItem data) {
        String source = TextUtils.isEmpty(data.source) ? "" : data.source + "  ";
        return source + data.commentCount + countLabel();
    }

    @Override
    public void setExtraCardViewData(Object... objects) {
    }

    @Override
    public void setShowFbButton(boolean show) {
        if (toggleButton != null) {
            toggleButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showGuide() {
    }

    /** The panel's listener; null until setPanelData has run. */
    public static CardBottomPanelWrapper.BottomPanelListener getListener(NormalBottomPanel panel) {
        return panel.listener;
    }
}
