package unnamed;

import com.wellatro.news.R;

/**
 * Handles the result of a channel action. silent is true for media channels, which suppresses
 * navigation and the generic failure toast.
 */
class ChannelAddResultCallback implements ChannelManager.ActionCallback {
    final ChannelAddClickListener parent;
    final boolean silent;

    ChannelAddResultCallback(ChannelAddClickListener channelAddClickListener, boolean isMediaChannel) {
        this.parent = channelAddClickListener;
        this.silent = isMediaChannel;
    }

    @Override
    public void onAction(int code, Channel channel) {
        // Code 0 is success.
        if (code == 0) {
            if (!this.silent) {
                ChannelNavigator.openChannel(this.parent.activity, channel, null);
            }
        } else if (code > 699) {
            ToastUtil.showErrorCode(code);
        } else if (!this.silent) {
            ToastUtil.show(R.string.create_channel_failed, false);
        }
    }
}
