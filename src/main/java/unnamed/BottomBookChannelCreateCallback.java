package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.search.resultpage.BottomBookChannelDialog;

public class BottomBookChannelCreateCallback implements ChannelManager.ActionCallback {
    final BottomBookChannelDialog dialog;

    public BottomBookChannelCreateCallback(BottomBookChannelDialog dialog) {
        this.dialog = dialog;
    }

    @Override 
    public void onAction(int statusCode, Channel channel) {
        // Does nothing once the dialog has no activity or no channel.
        if (BottomBookChannelDialog.getActivity(dialog) != null && BottomBookChannelDialog.getChannel(dialog) != null) {
            if (statusCode == 0) {
                // A success with a null channel returns before the button is updated.
                if (channel == null) {
                    return;
                }
                BottomBookChannelDialog.getSubscribeButton(dialog).stop();
                dialog.applyChannelInfo(channel);
                ChannelNavigator.openChannel(BottomBookChannelDialog.getActivity(dialog), channel, null);
            } else {
                BottomBookChannelDialog.getSubscribeButton(dialog).reset();
                // Codes above 699 get the code-based toast. Code 5 shows no message. Any other
                // failure shows the generic create-failed text.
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
