/*
 * Handles the result of a subscribe action from SearchChannelSubscribeListener: on success it
 * updates the subscribe button and opens the returned channel.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.newslist.cardWidgets.CardSearchChannelView;

class SearchChannelSubscribeCallback implements ChannelManager.ActionCallback {
	final SearchChannelSubscribeListener owner;

	SearchChannelSubscribeCallback(SearchChannelSubscribeListener searchChannelSubscribeListener) {
		owner = searchChannelSubscribeListener;
	}

	@Override
	public void onAction(int i, Channel channel) {
		// Only 0 counts as success; any other code leaves the button unchanged and shows nothing.
		if (i == 0) {
			// The button is updated with the owner's channel, but the channel that opens next is
			// the one ChannelManager returned.
			CardSearchChannelView.updateSubscribeButton(owner.cardView, owner.textView, true, owner.channel);
			if (owner.cardView.getContext() instanceof Activity) {
				ChannelNavigator.openChannel((Activity) owner.cardView.getContext(), channel, null);
			}
		}
	}
}
