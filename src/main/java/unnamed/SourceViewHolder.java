/*
 * Shows the source of a video item, with its name, round avatar and verification badge, plus a
 * subscribe button, and handles taps on them. bind derives a Channel from the item and syncs both
 * the button and channel.selected with ChannelManager. onClick either opens that channel's content
 * list or subscribes to it, and the EventBus handler refreshes the button when a matching
 * subscribe event arrives. Subscribing updates the button at once and hands the server result to
 * SubscribeResultListener. onClick and the event handler use the channel built in bind, so bind
 * must run with a non-null item first.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class SourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private YdRoundedImageView avatarView;
    private YdNetworkImageView vIconView;
    private TextView nameView;
    private TextView subscribeButton;
    private VideoCard2 news;
    private Channel channel;
    private View sourceRow;

    public SourceViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.source_name);
        avatarView = (YdRoundedImageView) itemView.findViewById(R.id.source_image);
        avatarView.setOval(true);
        vIconView = (YdNetworkImageView) itemView.findViewById(R.id.source_v_icon);
        subscribeButton = (TextView) itemView.findViewById(R.id.subscribeBtn);
        sourceRow = itemView.findViewById(R.id.source);
    }

    public void bind(VideoCard2 news) {
        this.news = news;
        if (this.news != null) {
            if (!TextUtils.isEmpty(this.news.sourceName)) {
                nameView.setText(this.news.sourceName);
                // When the source name is empty, the name view is not touched by this bind.
                nameView.setOnClickListener(this);
            }
            avatarView.setImageUrl(this.news.avatarUrl, 4, false);
            avatarView.setOnClickListener(this);
            int r = ImageUrlUtil.getSmallRoundBadgeRes(this.news.verifiedType);
            vIconView.setImageResource(r);
            // The channel must be built before refreshSubscribe, which reads it and writes
            // channel.selected.
            channel = buildSource();
            subscribeButton.setOnClickListener(this);
            refreshSubscribe(channel, subscribeButton);
            ChannelGroup3 group = GlobalDataCache.getInstance().getUserData().
                    getGroupById(CommonBusinessModule.getInstance().groupId);
            // The whole source row is shown only when the current group is found and is bookable.
            if (group != null && group.docBookable) {
                sourceRow.setVisibility(View.VISIBLE);
            } else {
                sourceRow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.source_name:
            // The name and the avatar share one action.
            case R.id.source_image: {
                openSource();
                break;
            }
            case R.id.subscribeBtn: {
                subscribe();
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Opening a source first registers a pending search event and sets the search entry, then
     * launches the content list from the row's Activity context. Media channels also get a
     * channel-item report carrying the channel's fromId.
     */
    private void openSource() {
        SearchActionTracker.getInstance().createPendingEventId();
        SearchActionTracker.getInstance().setCurSearchEntry("search_doc_wemedia");
        ContentListActivity.launch((Activity) itemView.getContext(), channel, 1);
        if (Channel.isMediaChannel(channel)) {
            ContentValues values = new ContentValues();
            values.put("env_channel_id", channel.fromId);

            NewsItem2 card = new NewsItem2();
            card.contentType = "video_live";
            card.deviceId = CommonBusinessModule.getInstance().groupFromId;
            card.userId = CommonBusinessModule.getInstance().groupId;
            EventReporter.reportChannelItemWithGroup(34, 0, channel, card, null, null,
                    CommonBusinessModule.getInstance().groupId,
                    CommonBusinessModule.getInstance().groupFromId, values);
        }
    }

    private void subscribe() {
        // channel.selected acts as a guard, so tapping an already booked button does nothing.
        if (!channel.selected) {
            // The button switches to booked before the request is sent, and reverts only on the
            // early exit below.
            channel.selected = true;
            updateSubscribeButton(subscribeButton, true, Channel.isMediaChannel(channel));
            final Context context = itemView.getContext();
            String from = null;
            final String actionSrc;
            if (context instanceof NewsActivity) {
                from = ((NewsActivity) context).currentGroupId;
            }
            actionSrc = (context instanceof HipuBasedCommentActivity) ?
                    ((HipuBasedCommentActivity)context).mActionSrc : "";

            final boolean fromLive = Channel.isMediaChannel(channel);
            // Media channels subscribe under group "g181". When the user data has no such group,
            // the booked state is undone and no request is sent.
            ChannelGroup3 group = GlobalDataCache.getInstance().getUserData().getGroupById("g181");
            if (fromLive && group == null) {
                channel.selected = false;
                updateSubscribeButton(subscribeButton, false, fromLive);
                return;
            }
            // Other channels use the NewsActivity's current group id, which stays null in any
            // other context. The visible count is computed for that same from value, even on the
            // media path.
            final String groupId = fromLive ? group.groupId : from;
            ChannelManager.getInstance().reportChannelAction(groupId, channel, actionSrc,
                    ChannelManager.getInstance().getVisibleCount(from),
                    new SubscribeResultListener(this, fromLive, context));
            if (fromLive) {
                NewsItem2 item = new NewsItem2();
                item.deviceId = CommonBusinessModule.getInstance().groupFromId;
                item.userId = CommonBusinessModule.getInstance().groupId;
                item.contentType = "video_live";
                EventReporter.reportSubscribe(34, 0, channel, item, null, null, null);
            }
        }
    }

    /**
     * The display name wins over the source name, and both empty give "". For example, an item
     * with an empty display name and source name "A" yields a channel named "A".
     */
    private Channel buildSource() {
        String name = "";
        if (!TextUtils.isEmpty(news.displayName)) {
            name = news.displayName;
        } else if (!TextUtils.isEmpty(news.sourceName)) {
            name = news.sourceName;
        }
        final Channel c = new Channel();
        c.name = name;
        c.image = news.avatarUrl;
        c.channelId = news.channelId;
        c.fromId = news.fromId;
        c.type = news.channelType;
        c.summary = news.summary;
        return c;
    }

    /**
     * isWemedia only chooses the wording. Colour and background depend on booked alone.
     */
    private void updateSubscribeButton(TextView button, boolean booked, boolean isWemedia) {
        if (booked) {
            button.setText(isWemedia ? R.string.wemedia_booked : R.string.booked);
            button.setTextColor(button.getResources().getColor(R.color.subscribed_text_color));
            button.setBackgroundResource(R.drawable.shape_stroke2_radius12_subscribed_text_color);
        } else {
            button.setText(isWemedia ? R.string.wemedia_book : R.string.book);
            button.setTextColor(button.getResources().getColor(R.color.unsubscribe_text_color));
            button.setBackgroundResource(SkinManager.getInstance().getSecondaryShape());
        }
    }

    private boolean isSubscribed(Channel channel) {
        return ChannelManager.getInstance().isChannelSubscribed(channel);
    }

    /**
     * Runs on the main thread. Only subscribed events whose channel name equals this channel's
     * name cause a refresh, and the refresh rereads the state from ChannelManager instead of
     * taking it from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ChannelSubscribeEvent) {
            ChannelSubscribeEvent subscribeEvent = (ChannelSubscribeEvent) event;
            if (subscribeEvent.isSubscribed() &&
                    TextUtils.equals(subscribeEvent.getChannelName(), channel.name)) {
                refreshSubscribe(channel, subscribeButton);
            }
        }
    }

    /**
     * Keeps channel.selected equal to ChannelManager's answer, which subscribe() relies on as its
     * guard.
     */
    private void refreshSubscribe(Channel channel, TextView button) {
        Boolean isWemedia = Channel.isMediaChannel(channel);
        if (isSubscribed(channel)) {
            updateSubscribeButton(button, true, isWemedia);
            channel.selected = true;
        } else {
            updateSubscribeButton(button, false, isWemedia);
            channel.selected = false;
        }
    }
}
