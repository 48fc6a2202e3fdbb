package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

import unnamed.Channel;
import unnamed.ChannelManager;
import unnamed.InputStockCardClickListener;
import unnamed.InputStockProgressButtonListener;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.PageEnumSource;

/**
 * A list card that asks the reader for a stock: a tap on the box opens the stock search, and the
 * card's suggested stock can be added as a channel with its button.
 */
public class InputStockCardView extends LinearLayout {
    private final TextView inputView;
    private final TextView stockNameView;
    private final YdProgressButton addButton;
    private NewsListHost host;
    private NewsItem2 card;
    private Channel channel;

    public InputStockCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.card_input_stock, this);
        inputView = (TextView) findViewById(R.id.input_stock_box);
        stockNameView = (TextView) findViewById(R.id.input_stock_name);
        addButton = (YdProgressButton) findViewById(R.id.input_stock_add);
        inputView.setOnClickListener(new InputStockCardClickListener(this));
        addButton.setOnButtonClickListener(new InputStockProgressButtonListener(this));
    }

    public void setItemData(NewsListHost host, NewsItem2 card) {
        this.host = host;
        this.card = card;
        channel = null;
        if (card != null && !TextUtils.isEmpty(card.channelId)) {
            channel = ChannelManager.getInstance().getChannelFromCache(card.channelId);
            if (channel == null) {
                channel = new Channel();
                channel.channelId = card.channelId;
                channel.fromId = card.channelFromId;
                channel.name = card.channelName;
            }
        }
        stockNameView.setText(channel != null ? channel.name : null);
        addButton.setVisibility(channel != null ? VISIBLE : GONE);
        if (channel != null) {
            addButton.setSelected(ChannelManager.getInstance().isChannelSubscribed(channel));
        }
    }

    public static NewsItem2 getCard(InputStockCardView view) {
        return view.card;
    }

    public static Channel getChannel(InputStockCardView view) {
        return view.channel;
    }

    public static YdProgressButton getAddButton(InputStockCardView view) {
        return view.addButton;
    }

    public static int getPageId(InputStockCardView view) {
        Context context = view.getContext();
        return context instanceof PageEnumSource ? ((PageEnumSource) context).getPageEnumId() : 0;
    }

    /** The add button was pressed: the box is emptied so that the next stock starts afresh. */
    public static void onAddStart(InputStockCardView view) {
        view.inputView.setText(null);
    }

    /** Opens the stock search from the card's box. */
    public static void onInputClick(InputStockCardView view) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            SearchStockChannelActivity.launchSearchActivity((Activity) context, view.channel, "inputStockCard",
                    null, null, false, 0);
        }
    }
}
