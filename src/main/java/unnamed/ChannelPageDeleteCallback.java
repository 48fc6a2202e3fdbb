package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;

public class ChannelPageDeleteCallback implements ChannelManager.StatusCallback {
    final ChannelPageActivity activity;
    final Channel channel;

    public ChannelPageDeleteCallback(ChannelPageActivity activity, Channel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void onStatus(int statusCode) {
        if (statusCode == 0) {
            // A success with a null channel leaves even the button untouched, unlike the dialog
            // callback, which stops it first.
            if (channel != null) {
                ChannelPageActivity.getSubscribeButton(activity).stop();
                ChannelPageActivity.syncSubscribeState(activity);
                activity.removeChannel(channel);
                ToastUtil.show(R.string.delete_channel_success, true);
            }
        } else {
            ChannelPageActivity.getSubscribeButton(activity).reset();
            // Codes above 699 show the code, code 5 shows nothing, and any other code shows the
            // delete-failed text.
            if (statusCode > 699) {
                ToastUtil.showErrorCode(statusCode);
            } else if (statusCode != 5) {
                ToastUtil.show(R.string.delete_channel_failed, false);
            }
        }
    }
}
