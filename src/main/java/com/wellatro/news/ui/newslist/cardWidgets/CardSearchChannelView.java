package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.view.View;

import com.wellatro.customwidgets.textview.CenterIconTextView;
import com.wellatro.news.R;

import unnamed.Channel;
import unnamed.ChannelItem2;
import unnamed.ChannelManager;
import unnamed.CommonBusinessModule;
import unnamed.EventReporter;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.PageEnumSource;
import unnamed.SearchActionTracker;
import unnamed.SearchChannelClickListener;
import unnamed.SearchChannelSubscribeListener;

/**
 * One channel of a search result's channel list (SEARCH_CHANNEL_LIST, a ChannelItem2): its name,
 * its summary and a book button. A tap opens the channel (SearchChannelClickListener), the button
 * books it in the current group (SearchChannelSubscribeListener).
 */
public class CardSearchChannelView extends SimpleInfoCardView {
    private final CenterIconTextView subscribeButton;
    private Channel channel;

    public CardSearchChannelView(Context context) {
        super(context);
        subscribeButton = new CenterIconTextView(context);
        subscribeButton.setTextColor(getResources().getColor(R.color.newslist_text));
        addView(subscribeButton);
    }

    public static ChannelItem2 getCardData(CardSearchChannelView view) {
        return (ChannelItem2) view.itemData;
    }

    /** The card's channel was opened from the search results: action 300 on the host page. */
    public static void reportActionForChannelCard(CardSearchChannelView view, Channel channel) {
        int page = view.getContext() instanceof PageEnumSource ? ((PageEnumSource) view.getContext()).getPageEnumId() : 0;
        EventReporter.reportChannelClick(page, 0, channel, view.itemData, null, null,
                CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, null);
    }

    /** Booking a channel makes its name the search word that later reports carry. */
    public static void otherSearchTitle(CardSearchChannelView view, Channel channel) {
        SearchActionTracker.getInstance().setCurSearchWord(channel.name);
    }

    public static void updateSubscribeButton(CardSearchChannelView view, CenterIconTextView button, boolean subscribed, Channel channel) {
        button.setText(subscribed ? R.string.booked : R.string.book);
        button.setEnabled(!subscribed);
        button.setOnClickListener(subscribed ? null : new SearchChannelSubscribeListener(view, channel, button));
    }

    public void setItemData(NewsItem2 item, NewsListHost host) {
        bind(host, item);
        if (!(item instanceof ChannelItem2)) {
            return;
        }
        ChannelItem2 data = (ChannelItem2) item;
        titleView.setText(data.name);
        channel = new Channel();
        channel.name = data.name;
        channel.fromId = data.fromId;
        channel.channelId = data.channelId;
        setOnClickListener(new SearchChannelClickListener(this, channel));
        updateSubscribeButton(this, subscribeButton, ChannelManager.getInstance().getChannelWithDefaultGroup(data.fromId) != null, channel);
    }
}
