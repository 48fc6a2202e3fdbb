package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;

public class ChannelPageCreateCallback implements ChannelManager.ActionCallback {
    final ChannelPageActivity activity;

    public ChannelPageCreateCallback(ChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onAction(int statusCode, Channel channel) {
        // Nothing at all happens when the page has no channel of its own.
        if (activity.channel != null) {
            if (statusCode == 0) {
                // A success with a null channel returns here, before the button is stopped or
                // reset.
                if (channel == null) {
                    return;
                }
                ChannelPageActivity.getSubscribeButton(activity).stop();
                ChannelPageActivity.syncSubscribeState(activity);
                activity.setChannel(channel);
                ChannelNavigator.openChannel(activity, channel, null);
            } else {
                ChannelPageActivity.getSubscribeButton(activity).reset();
                // Codes above 699 show the code, code 5 shows nothing, and other failures show the
                // create-failed text.
                if (statusCode > 699) {
                    ToastUtil.showErrorCode(statusCode);
                } else if (statusCode != 5) {
                    ToastUtil.show(R.string.create_channel_failed, false);
                }
            }
            if (ChannelManager.getInstance().isChannelSubscribed(channel)) {
            }
        }
    }
}
