/*
 * Receives the status of a channel deletion for a ChannelSubscribeBaseCardView and updates the
 * card's progress state and messages to match.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.ChannelSubscribeBaseCardView;

public class ChannelDeleteResultCallback implements ChannelManager.StatusCallback {
	final ChannelSubscribeBaseCardView view;
	final Channel channel;

	public ChannelDeleteResultCallback(ChannelSubscribeBaseCardView channelSubscribeBaseCardView, Channel channel) {
		this.view = channelSubscribeBaseCardView;
		this.channel = channel;
	}

	@Override
	public void onStatus(int status) {
		if (status == 0) {
			view.resetProgress();
			// With status 0 but no channel, progress is reset but the card is not updated and no
			// toast appears.
			if (channel != null) {
				view.onChannelChanged(channel);
				ToastUtil.show(R.string.delete_channel_success, true);
			}
		} else {
			view.stopProgress();
			// Codes of 700 and above go to showErrorCode, code 5 stays silent, and any other code
			// shows the delete-failed message.
			if(status > 699) {
				ToastUtil.showErrorCode(status);
			} else if (status != 5) {
				ToastUtil.show(R.string.delete_channel_failed, false);
			}
		}
	}
}
