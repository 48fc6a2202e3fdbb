package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.search.resultpage.BottomBookChannelDialog;

public class ChannelDeleteCallback implements ChannelManager.StatusCallback {
    final BottomBookChannelDialog dialog;
    final Channel channel;

    public ChannelDeleteCallback(BottomBookChannelDialog dialog, Channel channel) {
        this.dialog = dialog;
        this.channel = channel;
    }

    @Override 
    public void onStatus(int statusCode) {
        // On success the button is stopped even when channel is null; the dialog update and the
        // toast both need a channel.
        if (statusCode == 0) {
            BottomBookChannelDialog.getSubscribeButton(dialog).stop();
            if (channel != null) {
                dialog.onChannelChanged(channel);
                ToastUtil.show(R.string.delete_channel_success, true);
            }
        } else {
            BottomBookChannelDialog.getSubscribeButton(dialog).reset();
            // Codes above 699 show the code itself, code 5 shows no toast, and any other failure
            // shows the delete-failed text.
            if (statusCode > 699) {
                ToastUtil.showErrorCode(statusCode);
            } else if (statusCode != 5) {
                ToastUtil.show(R.string.delete_channel_failed, false);
            }
        }
    }
}
