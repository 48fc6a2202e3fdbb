/*
 * Drives the follow button on a multi-image card: both clicks start the button's progress, then
 * either run a channel task reported as DELETE_CHANNEL or send a channel action reported as
 * CREATE_CHANNEL. buildChannel gates both paths on a non-empty channel fromId. The fetch and load
 * listeners created here end the progress, stopping it on status 0 and resetting it otherwise.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.newslist.cardWidgets.ZhihuMultiImageFollowCardView;

public class ZhihuMultiImageButtonListener implements YdProgressButton.ProgressButtonListener
{
	final ZhihuMultiImageFollowCardView card;

	public ZhihuMultiImageButtonListener (ZhihuMultiImageFollowCardView zhihuMultiImagePicCardView2)
	{
		card = zhihuMultiImagePicCardView2;
	}

	@Override
	public void onSelectedClick(View view)
	{
		card.followButton.start();
		Channel channel = this.buildChannel();
		if (channel != null)
		{
			// The built channel only gates this branch; the task runs on the cached channel with
			// the same fromId, and a cache miss skips both the task and the report.
			channel = ChannelManager.getInstance().getChannelFromCache(card.itemData.channel.fromId);
			if (channel != null)
			{
				ChannelManager.getInstance().runChannelTask(CommonBusinessModule.getInstance().currentGroupId, channel, new ZhihuMultiImageFetchListener(this));
				ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.DELETE_CHANNEL);
				builder.setPage(Page.NavibarHomeActivity).setCard(Card.wenda).setCtype(card.itemData.ctype).setChannelName(card.itemData.channelName).setChannelFromId(card.itemData.channel.fromId).setImpressionId(card.itemData.impressionId).send();
			}
		}
	}

	@Override
	public void onUnselectedClick(View view)
	{
		card.followButton.start();
		Channel channel = this.buildChannel();
		if (channel != null)
		{
			// Here the built channel, holding only fromId, is sent as it is, with the string
			// channel_news_list and 0.
			ChannelManager.getInstance().reportChannelAction(CommonBusinessModule.getInstance().currentGroupId, channel, "channel_news_list", 0, new ZhihuMultiImageLoadListener(this));
			ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.CREATE_CHANNEL);
			builder.setPage(Page.NavibarHomeActivity).setCard(Card.wenda).setCtype(card.itemData.ctype).setChannelName(card.itemData.channelName).setChannelFromId(card.itemData.channel.fromId).setImpressionId(card.itemData.impressionId).send();
		}
	}

	Channel buildChannel()
	{
		Channel channel = null;
		// Returns null when itemData, its channel or the channel's fromId is missing; otherwise a
		// new Channel carrying only that fromId.
		if (((card.itemData == null) || (card.itemData.channel == null)) || (TextUtils.isEmpty(card.itemData.channel.fromId)))
		{
			return channel;
		}

		channel = new Channel();
		channel.fromId = card.itemData.channel.fromId;
		return channel;
	}
}
