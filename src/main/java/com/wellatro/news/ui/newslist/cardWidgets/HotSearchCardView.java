package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.ChannelItem2;
import unnamed.ChannelListCard2;
import unnamed.HotSearchClickListener;
import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Hot searches card: its header and one row per searched word or channel. A tap on a row opens
 * it through HotSearchClickListener, which reads the row's tag.
 */
public class HotSearchCardView extends LinearLayout {
    private static final String HOT_SEARCH_HEADER = "热门搜索";

    public HotSearchCard card;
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

    /** What a tap on a row reports: the card's ids and the header it was shown under. */
    public static class HotSearchCard extends NewsItem2 {
        public String header;
    }

    public static String getHotSearchHeader() {
        return HOT_SEARCH_HEADER;
    }

    public void setItemData(NewsItem2 item, NewsListHost host) {
        itemsView.removeAllViews();
        if (!(item instanceof ChannelListCard2)) {
            card = null;
            setVisibility(View.GONE);
            return;
        }
        ChannelListCard2 channels = (ChannelListCard2) item;
        card = new HotSearchCard();
        card.docId = channels.docId;
        card.impId = channels.impId;
        card.header = channels.header != null ? channels.header.title : channels.description;
        setVisibility(View.VISIBLE);
        headerView.setText(card.header);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ChannelItem2 channel : channels.items) {
            TextView row = (TextView) inflater.inflate(R.layout.card_hot_search_item, itemsView, false);
            row.setText(channel.name);
            row.setTag(channel);
            row.setOnClickListener(clickListener);
            itemsView.addView(row);
        }
    }
}
