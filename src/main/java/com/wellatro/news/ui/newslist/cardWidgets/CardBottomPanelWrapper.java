package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ArticleItem;
import unnamed.CardItem;
import unnamed.NewsItem2;

/**
 * The bottom panel row of a news card: the panel view inside it (a PanelView) shows the card's
 * panel, and the card hears the panel through a BottomPanelListener. Minimal form written for the
 * video-audio cards; the channels-home part owns this class.
 */
public class CardBottomPanelWrapper extends FrameLayout {

    /** Hears the panel: its expanded state changed, or the panel itself was tapped. */
    public interface BottomPanelListener {
        void onExpandChanged(boolean expanded);

        void onPanelClicked();
    }

    /** A panel view that the wrapper holds and binds. */
    public interface PanelView {
        void setPanelData(CardItem.CardType type, ArticleItem data, BottomPanelListener listener, int index);
    }

    private BottomPanelListener listener;

    public CardBottomPanelWrapper(Context context) {
        super(context);
    }

    public CardBottomPanelWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the panel of card: panelMode is the row's panel type, shown says whether the panel
     * shows at all. maxWidth is the width the panel may take.
     */
    public void bind(Object panelMode, NewsItem2 card, int maxWidth, boolean shown, int index) {
        setVisibility(shown ? VISIBLE : GONE);
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child instanceof PanelView && card instanceof ArticleItem) {
            CardItem.CardType type = panelMode instanceof CardItem.CardType ? (CardItem.CardType) panelMode : null;
            ((PanelView) child).setPanelData(type, (ArticleItem) card, listener, index);
        }
    }

    public void setPanelListener(BottomPanelListener listener) {
        this.listener = listener;
    }

    /** The card was tapped and opens; the panel keeps no state of its own to drop. */
    public void onCardClick() {
    }
}
