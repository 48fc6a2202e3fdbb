/*
 * Receives the result of a channel creation for a ChannelSubscribeBaseCardView. On success it
 * resets progress, syncs the card and opens the new channel; on failure it stops progress and may
 * show a toast.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.cardWidgets.ChannelSubscribeBaseCardView;

public class ChannelCreateResultCallback implements ChannelManager.ActionCallback {
	final ChannelSubscribeBaseCardView view;

	public ChannelCreateResultCallback(ChannelSubscribeBaseCardView channelSubscribeBaseCardView) {
		this.view = channelSubscribeBaseCardView;
	}

	@Override
	public void onAction(int status, Channel channel) {
		// Nothing happens unless the card still has a SearchResultPageActivity as its context and
		// a channel of its own.
		if (view.context == null || !(view.context instanceof SearchResultPageActivity) || view.channel == null) {
			return;
		}
		SearchResultPageActivity activity = (SearchResultPageActivity) view.context;

		// Status 0 means success; a null channel on success returns early, leaving the progress
		// state untouched.
		if (status == 0) {
			if (channel == null) {
				return;
			}

			view.resetProgress();
			view.onChannelSynced(channel);

			ChannelNavigator.openChannel(activity, channel, null);
		} else {
			view.stopProgress();
			// Codes of 700 and above are shown through showErrorCode; code 5 shows nothing; any
			// other failure shows the generic create-failed message.
			if(status > 699) {
				ToastUtil.showErrorCode(status);
			} else if (status != 5) {
				ToastUtil.show(R.string.create_channel_failed, false);
			}
		}

		if(ChannelManager.getInstance().isChannelSubscribed(channel)) {

		}
	}
}
