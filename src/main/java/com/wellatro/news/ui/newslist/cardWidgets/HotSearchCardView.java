package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.ChannelItem2;
import unnamed.ChannelListCard;
import unnamed.HotSearchClickListener;
import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Hot searches card: its header and one row per searched word or channel. A tap on a row opens
 * it through HotSearchClickListener, which reads the row's tag.
 */
public class HotSearchCardView extends LinearLayout {
    private static final String HOT_SEARCH_HEADER = "热门搜索";

    public ChannelListCard card;
    public String routeParam;
    public int actionSource;
    private final TextView headerView;
    private final LinearLayout itemsView;
    private final View.OnClickListener clickListener = new HotSearchClickListener(this);

    public HotSearchCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.card_hot_search, this);
        headerView = (TextView) findViewById(R.id.hot_search_header);
        itemsView = (LinearLayout) findViewById(R.id.hot_search_items);
    }

    public static String getHotSearchHeader() {
        return HOT_SEARCH_HEADER;
    }

    public void setItemData(NewsItem2 item, NewsListHost host) {
        this.card = item instanceof ChannelListCard ? (ChannelListCard) item : null;
        itemsView.removeAllViews();
        if (card == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        headerView.setText(card.header);
        if (card.items == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ChannelItem2 channel : card.items) {
            TextView row = (TextView) inflater.inflate(R.layout.card_hot_search_item, itemsView, false);
            row.setText(channel.name);
            row.setTag(channel);
            row.setOnClickListener(clickListener);
            itemsView.addView(row);
        }
    }
}
