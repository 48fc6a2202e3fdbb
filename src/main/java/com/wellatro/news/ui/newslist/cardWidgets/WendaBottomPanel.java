package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DislikePopup;
import unnamed.WendaPanelListener;

/**
 * Bottom panel of a question-and-answer card: as the plain card's, with the answer count, and the
 * dislike choice goes through WendaPanelListener.
 */
public class WendaBottomPanel extends NormalBottomPanel {

    public WendaBottomPanel(Context context) {
        super(context);
    }

    public WendaBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DislikePopup.OnChoiceListener choiceListener() {
        return new WendaPanelListener(this);
    }

    @Override
    protected String countLabel() {
        return "回答";
    }

    /** The panel's listener; null until setPanelData has run. */
    public static CardBottomPanelWrapper.BottomPanelListener getChoiceListener(WendaBottomPanel panel) {
        return getListener(panel);
    }
}
