package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.report.protoc.Card;

import unnamed.DislikePopup;
import unnamed.HeaderCard;
import unnamed.ItineraryPanelListener;
import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * The home list's itinerary reminder (type 70, a HeaderCard): its text over the date and the
 * place. A long press offers the dislike choice; ItineraryPanelListener then hides the card.
 */
public class MainPageItineraryCardView extends SimpleInfoCardView implements View.OnLongClickListener {
    /** The card's code in the reports. */
    public int cardId = Card.itinerary;

    public MainPageItineraryCardView(Context context) {
        super(context);
        setOnLongClickListener(this);
    }

    public static HeaderCard getCardData(MainPageItineraryCardView view) {
        return view.itemData instanceof HeaderCard ? (HeaderCard) view.itemData : null;
    }

    public static void hideCard(MainPageItineraryCardView view) {
        view.setVisibility(View.GONE);
    }

    public void setItemData(NewsListHost host, NewsItem2 item) {
        bind(host, item);
        HeaderCard card = getCardData(this);
        if (card != null) {
            titleView.setText(card.text);
            String when = TextUtils.isEmpty(card.location) ? card.date : card.date + " " + card.location;
            summaryView.setText(when);
            summaryView.setVisibility(TextUtils.isEmpty(when) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        new DislikePopup(getContext(), null).setSelectListener(new ItineraryPanelListener(this)).show(v, this);
        return true;
    }
}
