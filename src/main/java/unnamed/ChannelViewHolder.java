/*
 * Binds one related-channel row in a RecyclerView: avatar, name, count, a media flag, dividers,
 * and a subscribe button whose look follows the item's selected state. The holder owns two click
 * listeners that read its fields at tap time. One opens the channel's content list and the other
 * subscribes to the channel. bindChannel must run before either listener or the event handler
 * fires, because they all dereference the bound channel. Subscribe events arrive on the main
 * thread and switch the button to booked.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    public YdNetworkImageView avatarView;
    public TextView nameView;
    public TextView countView;
    public TextView subscribeButton;
    public View channelView;
    public ImageView typeFlagView;
    public View bottomDivider;
    public View itemDivider;
    public ChannelItem channel;
    /**
     * True only while a subscribe request from this row is pending. ChannelSubscribeClickListener
     * sets it and ChannelSubscribeCallback clears it.
     */
    boolean subscribed = false;
    /**
     * Passed as the item type in both channel click reports this row sends.
     */
    public int channelType = 105;
    public String groupId;

    private View.OnClickListener subscribeClickListener = new ChannelSubscribeClickListener(this);
    private View.OnClickListener channelClickListener = new ChannelClickListener(this);

    HipuBasedCommentActivity activity;

    public ChannelViewHolder(View itemView, HipuBasedCommentActivity activity) {
        super(itemView);
        this.activity = activity;
        avatarView = (YdNetworkImageView) itemView.findViewById(R.id.imgIcon);
        // The image is not disposed on detach, so a recycled row that is attached again still
        // shows it.
        avatarView.setDisposeImageOnDetach(false);

        nameView = (TextView) itemView.findViewById(R.id.channelName);
        countView = (TextView) itemView.findViewById(R.id.subscribeCount);
        subscribeButton = (TextView) itemView.findViewById(R.id.subscribeBtn);
        subscribeButton.setOnClickListener(subscribeClickListener);

        channelView = itemView.findViewById(R.id.channel);
        channelView.setOnClickListener(channelClickListener);

        typeFlagView = (ImageView) itemView.findViewById(R.id.typeFlag);
        typeFlagView.setVisibility(View.GONE);

        bottomDivider = itemView.findViewById(com.wellatro.ad.R.id.bottom_divider);
        itemDivider = itemView.findViewById(R.id.item_divider);
    }

    public void bindChannel(ChannelItem channel, String groupId, boolean isBottom) {
        this.groupId = groupId;
        this.channel = channel;
        avatarView.setImageUrl(channel.image, 4, false);
        nameView.setText(channel.name);
        countView.setText(channel.bookCount);
        if (TextUtils.isEmpty(channel.title)) {
            // Without a title, use the top margin as bottom margin too
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) channelView.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.topMargin);
        }

        if (this.channel.type.equals("media")) {
            typeFlagView.setVisibility(View.VISIBLE);
        } else {
            typeFlagView.setVisibility(View.GONE);
        }

        // Only the true case changes the dividers. A false value leaves whatever visibility the
        // layout or an earlier bind set.
        if (isBottom) {
            bottomDivider.setVisibility(View.VISIBLE);
            itemDivider.setVisibility(View.GONE);
        }
        refreshSubscribeState();
    }

    /**
     * Builds a minimal Channel and a NewsItem2 that carries the client and session ids. It reports
     * a channel click only when an activity is attached, and it always tracks a createChannel
     * event with the given source.
     */
    final void reportCreateChannel(String source) {
        Channel channelInfo = new Channel();
        channelInfo.channelId = channel.id;
        channelInfo.fromId = channel.fromId;
        channelInfo.name = channel.name;
        NewsItem2 newsItem = new NewsItem2();
        newsItem.clientId = CommonBusinessModule.getInstance().clientId;
        newsItem.clientSessionId = GlobalDataCache.getInstance().sessionId;
        if (activity != null) {
            EventReporter.reportChannelItemClick(activity.getPageEnumId(),
                    channelType,
                    channelInfo,
                    newsItem,
                    null,
                    groupId,
                    null
            );
        }
        AnalyticsHelper.trackEventWithSource(activity, "createChannel", source);
    }

    /**
     * A channel counts as subscribed if its own flag is set or ChannelManager lists it. A
     * ChannelManager match is written back into selected, so later checks and the subscribe
     * listener see it.
     */
    final void refreshSubscribeState() {
        boolean subscribed = channel != null
                && (channel.selected || ChannelManager.getInstance().isSubscribedCard(channel));
        if (subscribed) {
            channel.selected = true;
        }

        // When selected, the button shows the booked text with the subscribed colors. Otherwise it
        // shows the book text with the skin's secondary shape and the unsubscribed color. In both
        // cases its pressed state mirrors selected.
        if (channel.selected) {
            subscribeButton.setText(R.string.booked);
            subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.subscribed_text_color));
            subscribeButton.setBackgroundResource(R.drawable.shape_stroke2_radius12_subscribed_text_color);
        } else {
            subscribeButton.setText(R.string.book);
            subscribeButton.setBackgroundResource(SkinManager.getInstance().getSecondaryShape());
            subscribeButton.setTextColor(ResourceUtil.getColor2(R.color.unsubscribe_text_color));
        }
        subscribeButton.setPressed(channel.selected);
    }

    public void openChannel() {
        // from_type is 4 for an empty id and 1 otherwise. ChannelClickListener filters out empty
        // ids, so on that path it is always 1.
        int from_type = TextUtils.isEmpty(channel.id) ? 4 : 1;
        Channel channelInfo = new Channel();
        channelInfo.channelId = channel.id;
        channelInfo.fromId = channel.fromId;
        channelInfo.name = channel.name;
        NewsItem2 newsItem = new NewsItem2();

        newsItem.clientId = CommonBusinessModule.getInstance().clientId;
        newsItem.clientSessionId = GlobalDataCache.getInstance().sessionId;
        if (activity != null) {
            EventReporter.reportChannelItemWithGroup(
                    activity.getPageEnumId(),
                    channelType,
                    channelInfo,
                    newsItem,
                    null,
                    groupId,
                    CommonBusinessModule.getInstance().clientId,
                    GlobalDataCache.getInstance().sessionId,
                    null
            );
        }
        AnalyticsHelper.trackEventWithSource(activity, "clickChannel", "docRelatedChannels");
        ContentListActivity.launch(activity, channel.toChannel(), from_type);
    }

    /**
     * Matches by channel name rather than id. Every bound row with an equal name is therefore
     * marked selected when a successful subscribe event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        //订阅频道成功
        if (event instanceof ChannelSubscribeEvent) {
            ChannelSubscribeEvent subscribeEvent = (ChannelSubscribeEvent) event;
            if (subscribeEvent.isSubscribed() && TextUtils.equals(subscribeEvent.getChannelName(), channel.name)) {
                channel.selected = true;
                refreshSubscribeState();
            }
        }
    }
}
