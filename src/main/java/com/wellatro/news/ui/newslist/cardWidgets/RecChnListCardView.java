/*
 * Shows a horizontal scrolling row of recommended channels with an optional description, and opens
 * a channel page when a channel is tapped. setItemData accepts either a TopChannelsData or a
 * ChannelNavCard; for the latter it copies the card id and channel list into a new
 * TopChannelsData. bindData then hands the list to a fresh ChannelAdapter. The adapter inflates
 * one square item per channel, using the new-style layout when ListPaddingManager reports it
 * enabled. Each ChannelViewHolder keeps its channel and the card type, so its click handler can
 * report the click and launch ChannelPageActivity.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;

import java.util.ArrayList;

import unnamed.AnalyticsHelper;
import unnamed.CommonBusinessModule;
import unnamed.Channel;
import unnamed.ChannelGroup3;
import unnamed.ChannelItem2;
import unnamed.ChannelNavCard;
import unnamed.EventReporter;
import unnamed.FontScale;
import unnamed.GlobalDataCache;
import unnamed.ChannelManager;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.TopChannelsData;

public class RecChnListCardView extends LinearLayout implements ListPaddingManager.LayoutIdProvider {
    /**
     * Card type copied into every view holder and sent with channel click reports.
     */
    public int cardType = 34;
    private TopChannelsData cardData = null;
    ChannelAdapter adapter = null;
    TextView descView = null;
    boolean initialized = false;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView = null;

    public RecChnListCardView(Context context) {
        super(context);
        registerListener(context);
    }

    public RecChnListCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        registerListener(context);
    }

    @TargetApi(11)
    public RecChnListCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        registerListener(context);
    }

    private void registerListener(Context context) {
        // ListPaddingManager.inflateLayout receives this view as a LayoutIdProvider, which
        // supplies the layout ids below.
        ListPaddingManager.getInstance().inflateLayout((ViewGroup) this);
    }

    private void initViews() {
        if (!this.initialized) {
            this.descView = (TextView) findViewById(R.id.desc);
            // The description size is the app's list text size passed through FontScale.unscale.
            this.descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontScale.unscale(HipuApplication.getInstance().getListTextSize()));
            this.recyclerView = (RecyclerView) findViewById(R.id.root_container);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so channels scroll sideways and are
            // not reversed.
            this.layoutManager = new LinearLayoutManager(getContext(), 0, false);
            this.recyclerView.setLayoutManager(this.layoutManager);
            // Set last, once the views and layout manager are ready, so later calls skip the
            // lookups.
            this.initialized = true;
        }
    }

    public void setItemData(NewsItem2 newsItem) {
        if (newsItem != null) {
            initViews();
            // A new adapter is created on every bind, so no list from a previous item survives. An
            // item of any other type leaves this empty adapter in place, since its channel list
            // was never set.
            this.adapter = new ChannelAdapter();
            this.recyclerView.setAdapter(this.adapter);
            if (newsItem instanceof TopChannelsData) {
                this.cardData = (TopChannelsData) newsItem;
                bindData();
            } else if (newsItem instanceof ChannelNavCard) {
                this.cardData = new TopChannelsData();
                this.cardData.cardId = newsItem.cardId;
                // The channel list must be an ArrayList, or this cast throws ClassCastException;
                // the list reference is shared, not copied.
                this.cardData.channels = (ArrayList<ChannelItem2>) ((ChannelNavCard) newsItem).channels;
                bindData();
            }
        }
    }

    private void bindData() {
        // Without a description, the text is removed and the list gets 15 pixels of top padding
        // instead.
        if (TextUtils.isEmpty(this.cardData.description)) {
            this.descView.setVisibility(View.GONE);
            this.recyclerView.setPadding(0, 15, 0, 0);
        } else {
            this.descView.setVisibility(View.VISIBLE);
            this.descView.setText(this.cardData.description);
        }
        // The adapter keeps a reference to the card's list, and notifyDataSetChanged makes the
        // RecyclerView rebind all rows.
        this.adapter.setChannels(this.cardData.channels);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_news_recommend_channel_item;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_news_recommend_channel_item_ns;
    }

    class ChannelAdapter extends RecyclerView.Adapter {
        ArrayList<ChannelItem2> channels = null;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindChannelHolder((ChannelViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createChannelHolder(parent, viewType);
        }

        public void setChannels(ArrayList<ChannelItem2> data) {
            this.channels = data;
        }

        public ChannelViewHolder createChannelHolder(ViewGroup viewGroup, int n) {
            // Inflated with the parent passed but attachToRoot set to false, so the RecyclerView
            // attaches the item view itself.
            return new ChannelViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ListPaddingManager.getInstance().isNewStyleEnabled() ? R.layout.rec_channel_square_item_ns : R.layout.rec_channel_square_item, viewGroup, false));
        }

        public void bindChannelHolder(ChannelViewHolder viewHolder, int n) {
            ChannelItem2 channelObj = this.channels.get(n);
            // Null entries are skipped. The holder's channel and cardType are set together, so a
            // click reports the channel being shown.
            if (channelObj != null) {
                viewHolder.titleView.setText(channelObj.name);
                // Item titles use a fixed 13 sp base passed through FontScale.unscale, unlike the
                // description, which follows the list text size.
                viewHolder.titleView.setTextSize(FontScale.unscale(13.0f));
                viewHolder.imageView.setImageUrl(channelObj.imageUrl, 8, false);
                viewHolder.imageView.setDefaultImageResId(R.drawable.group_ch_placeholder_bg);
                viewHolder.channel = channelObj;
                viewHolder.cardType = RecChnListCardView.this.cardType;
            }
        }

        public int getItemCount() {
            // A list that was never set counts as zero items.
            return this.channels == null ? 0 : this.channels.size();
        }
    }

    @NBSInstrumented
    public static class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ChannelItem2 channel;
        public int cardType;
        public YdNetworkImageView imageView;
        public TextView titleView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            // A null item view leaves the image and title fields null and attaches no listener.
            if (itemView != null) {
                this.imageView = (YdNetworkImageView) itemView.findViewById(R.id.img);
                this.titleView = (TextView) itemView.findViewById(R.id.title);
                itemView.setOnClickListener(this);
            }
        }

        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // A click on a holder with no channel still closes the trace opened above before
            // returning.
            if (this.channel == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The tapped item's id, name, image URL and source channel id are copied into a
            // Channel for reporting and launching.
            Channel channelObj = new Channel();
            channelObj.channelId = this.channel.id;
            channelObj.name = this.channel.name;
            channelObj.image = this.channel.imageUrl;
            channelObj.fromId = this.channel.fromChannelId;
            ContentValues contentValues = new ContentValues();
            contentValues.put("chnId", this.channel.id);
            contentValues.put("query", this.channel.name);
            contentValues.put("actionSrc", "RecChnListCard");
            contentValues.put("impid", this.channel.impId);
            contentValues.put("itemid", this.channel.id);
            contentValues.put("logmeta", this.channel.logMeta);
            contentValues.put("groupId", CommonBusinessModule.getInstance().groupId);
            contentValues.put("groupFromId", CommonBusinessModule.getInstance().groupFromId);
            if (this.imageView != null) {
                Context context = this.imageView.getContext();
                // The click is reported only when the image view's context is a
                // HipuBaseAppCompatActivity, whose page id is sent with cardType and both channel
                // objects.
                if (context != null && (context instanceof HipuBaseAppCompatActivity)) {
                    EventReporter.reportChannelClickEvent(((HipuBaseAppCompatActivity) context).getPageEnumId(), this.cardType, channelObj, this.channel, null, null, null);
                }
            }
            AnalyticsHelper.trackEvent(v.getContext(), "clickChannel");
            AnalyticsHelper.trackEventWithSource(v.getContext(), "clickNewsRecChn", "newslistview");
            // Looks up the current group in the user data cache, using the group id held by
            // CommonBusinessModule.
            ChannelGroup3 interestGroup = GlobalDataCache.getInstance().getUserData().getChannelGroup(CommonBusinessModule.getInstance().groupId);
            if (ChannelManager.getInstance().isChannelSubscribed(channelObj) || interestGroup == null || !interestGroup.docBookable) {
                // The clicked view's context must be an Activity, since it is cast for
                // ChannelPageActivity.launch.
                ChannelPageActivity.launch((Activity) v.getContext(), channelObj, 1);
            } else {
                ChannelPageActivity.launch((Activity) v.getContext(), channelObj, 1);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
