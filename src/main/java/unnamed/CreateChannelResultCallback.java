/*
 * Final handler for a header's booking result. On success with a channel, it marks the activity's
 * button as ordered, notifies the header and opens the channel. On failure, it shows an error
 * toast.
 */
package unnamed;

import com.wellatro.news.R;

class CreateChannelResultCallback implements ChannelManager.ActionCallback {
    final BookableChannelHeader header;

    CreateChannelResultCallback(BookableChannelHeader header) {
        this.header = header;
    }

    @Override
    public void onAction(int code, Channel channel) {
        if (0 == code) {
            if (null == channel) {
                // A success with no channel returns here, which skips the enableBookButton call
                // below.
                return;
            }

            header.activity.setBookButtonToOrdered();
            header.onChannelChanged(channel);
            ChannelNavigator.openChannel(header.activity, channel, null);
        } else {
            // Codes above 699 get their own message from showErrorCode; for example, 700 goes
            // there, while 500 gets the generic failure text.
            if (code > 699) {
                ToastUtil.showErrorCode(code);
            } else {
                ToastUtil.show(R.string.create_channel_failed, false);
            }
        }

        header.enableBookButton();
        if (ChannelManager.getInstance().isChannelSubscribed(channel)) {
        }

    }
}
