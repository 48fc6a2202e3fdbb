/*
 * Passes channel action results on to the card view's own channelListener, so the card decides how
 * to react.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ChannelSubscribeBaseCardView;

public class ChannelSubscribeResultForwarder implements ChannelManager.ActionCallback {
	final ChannelSubscribeBaseCardView view;

	public ChannelSubscribeResultForwarder(ChannelSubscribeBaseCardView channelSubscribeBaseCardView) {
		this.view = channelSubscribeBaseCardView;
	}

	@Override
	public void onAction(int errorCode, Channel channel) {
		// Both the error code and the channel are passed through unchanged.
		view.channelListener.onAction(errorCode, channel);
	}
}
