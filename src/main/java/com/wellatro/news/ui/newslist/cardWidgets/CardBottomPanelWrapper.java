package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ArticleItem;
import unnamed.CardItem;

/**
 * Holds a card's bottom panel (source, counts, dislike): the PanelView children that the card's
 * layout puts inside it get the card's data and the card's listener on each bind.
 */
public class CardBottomPanelWrapper extends FrameLayout {

    /** The card's side of its bottom panel. */
    public interface BottomPanelListener {
        /** The reader chose in the panel's dislike popup; true removes the card. */
        void onChoice(boolean dislike);

        /** The panel itself was tapped. */
        void onPanelClicked();
    }

    /** A bottom panel that the wrapper binds. */
    public interface PanelView {
        /** Builds the panel's views, for reading mode or not. */
        void inflateLayout(boolean readMode);

        void setPanelData(CardItem.CardType type, ArticleItem data, BottomPanelListener listener, int position);

        void setExtraCardViewData(Object... data);

        void setShowFbButton(boolean show);

        /** Shows the panel's first-use hint. */
        void showGuide();
    }

    private BottomPanelListener listener;
    private CardItem.CardType type;
    private ArticleItem data;
    private int position;

    public CardBottomPanelWrapper(Context context) {
        super(context);
    }

    public CardBottomPanelWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The panels that the layout puts inside build their views. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PanelView) {
                ((PanelView) getChildAt(i)).inflateLayout(false);
            }
        }
    }

    /**
     * panelData is the card's panel type when the list gave one. The panels show the feedback
     * button only when the panel sits outside the card's content.
     */
    public void bind(Object panelData, ArticleItem data, int maxWidth, boolean outerPanelShown, int position) {
        this.type = panelData instanceof CardItem.CardType ? (CardItem.CardType) panelData : null;
        this.data = data;
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PanelView) {
                ((PanelView) child).setShowFbButton(outerPanelShown);
            }
        }
        bindPanels();
    }

    public void setPanelListener(BottomPanelListener listener) {
        this.listener = listener;
        bindPanels();
    }

    public void setListener(BottomPanelListener listener) {
        setPanelListener(listener);
    }

    /** A tap on the card, before it opens: the panels keep no state that it changes. */
    public void onCardClick() {
    }

    private void bindPanels() {
        if (data == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PanelView) {
                ((PanelView) child).setPanelData(type, data, listener, position);
            }
        }
    }
}
