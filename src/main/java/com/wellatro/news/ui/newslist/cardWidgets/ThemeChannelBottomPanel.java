package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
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
import unnamed.ThemeChannelPanelListener;
import unnamed.ThemeChannelSource;

/**
 * Bottom strip of a theme channel card: the theme channel's name and a toggle that opens the
 * dislike popup. Any other click goes to the listener.
 */
@NBSInstrumented
public class ThemeChannelBottomPanel extends LinearLayout implements View.OnClickListener, CardBottomPanelWrapper.PanelView {
    private ArticleItem item;
    private CardBottomPanelWrapper.BottomPanelListener listener;
    private TextView channelNameView;
    private View toggleView;

    public static CardBottomPanelWrapper.BottomPanelListener getListener(ThemeChannelBottomPanel panel) {
        return panel.listener;
    }

    public ThemeChannelBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.btnToggle) {
            DislikePopup pop = new DislikePopup(getContext(), item);
            pop.setSelectListener(new ThemeChannelPanelListener(this));
            pop.show(toggleView.getRootView(), toggleView);
        } else if (listener != null) {
            listener.onPanelClicked();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void inflateLayout(boolean readMode) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.card_button_panel_theme_channel, this);
        channelNameView = (TextView) view.findViewById(R.id.channel_name);
        toggleView = view.findViewById(R.id.btnToggle);
        toggleView.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void setPanelData(CardItem.CardType type, ArticleItem data, CardBottomPanelWrapper.BottomPanelListener listener, int position) {
        if (toggleView == null) {
            inflateLayout(false);
        }
        this.item = data;
        this.listener = listener;
        toggleView.setVisibility(getContext() instanceof ContentListActivity || data.hideFeedbackButton ? GONE : VISIBLE);
        // Cards without a theme channel show no name.
        boolean hasChannel = data instanceof ThemeChannelSource && ((ThemeChannelSource) data).getThemeChannel() != null;
        channelNameView.setText(hasChannel ? ((ThemeChannelSource) data).getThemeChannel().name : "");
    }

    @Override
    public void setExtraCardViewData(Object... data) {
    }

    @Override
    public void setShowFbButton(boolean show) {
        if (toggleView != null) {
            toggleView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void showGuide() {
    }
}
