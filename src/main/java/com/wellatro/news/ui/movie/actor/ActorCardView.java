/*
 * Horizontal row of actor cards, each showing a photo and a name and opening that actor's channel
 * page when tapped. setData stores the list and installs the adapter on first use or refreshes it
 * later, and the adapter binds each ChannelItem2 onto an ActorViewHolder. A tap builds a Channel
 * from the bound item and opens the booked-channel page if it is subscribed, otherwise the content
 * list page.
 */
package com.wellatro.news.ui.movie.actor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import java.util.List;

import unnamed.AppConfig;
import unnamed.Channel;
import unnamed.ChannelItem2;
import unnamed.ChannelManager;

public class ActorCardView extends RecyclerView {

    /**
     * Horizontal and not reversed, so cards run left to right.
     */
    LayoutManager layoutManager;
    private ActorCardAdapter  adapter;
    private List<ChannelItem2> data;

    public ActorCardView(Context context) {
        this(context, null);
    }

    public ActorCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActorCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    /**
     * Keeps the caller's list by reference; later changes to it appear only after another setData
     * or notify.
     */
    public void setData(List<ChannelItem2> data) {
        this.data = data;
        updateAdapter();
    }

    /**
     * The first call installs the adapter, which reads data directly; each later call redraws
     * every item.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new ActorCardAdapter();
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    class ActorCardAdapter extends Adapter {

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindActorViewHolder((ActorViewHolder) holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createActorViewHolder(parent, viewType);
        }

        public ActorViewHolder createActorViewHolder(ViewGroup parent, int pos) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actor_infor, parent, false);
            return new ActorViewHolder(view);
        }

        /**
         * A null entry skips binding, so a recycled holder keeps the previous actor's image, name
         * and actor field.
         */
        public void bindActorViewHolder(ActorViewHolder holder, int pos) {
            final ChannelItem2 info = data.get(pos);
            if (info != null) {
                holder.photoView.setImageUrl(info.imageUrl, 4, true);
                holder.nameView.setText(info.name);
                holder.actor = info;
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows no cards.
            return (data == null ? 0 : data.size());
        }
    }

    @NBSInstrumented
    public static class ActorViewHolder extends ViewHolder implements View.OnClickListener {

        TextView nameView;
        /**
         * Filled in at bind time; onClick reads it to build the channel.
         */
        public ChannelItem2 actor;
        YdNetworkImageView photoView;

        public ActorViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.actor_name);
            photoView = (YdNetworkImageView) itemView.findViewById(R.id.actor_photo);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            final Channel channel = new Channel();
            channel.channelId = actor.channelId;
            channel.fromId = channel.channelId;
            if (!TextUtils.isEmpty(channel.fromId) && channel.fromId.startsWith("m")) {
                channel.type = "media";
            }
            channel.name = actor.name;
            if (ChannelManager.getInstance().isChannelSubscribed(channel)){
                Channel channelCache = ChannelManager.getInstance().getChannelWithDefaultGroup(channel.name);
                if (channelCache != null){
                    channel.channelId = channelCache.channelId;
                }
                BookedChannelContentActivity.launch((Activity) v.getContext(), channel, 1);
            }else {
                ContentListActivity.launch((Activity) v.getContext(), channel, 1, true);
            }
            ContentValues values = new ContentValues();
            values.put("channelId", channel.channelId);
            values.put("channelFromId", channel.fromId);
            values.put("channelName", channel.name);
            values.put("groupId", AppConfig.getInstance().currentGroupId);
            values.put("groupFromId", AppConfig.getInstance().currentGroupFromId);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
