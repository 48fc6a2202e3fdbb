package unnamed;

import com.wellatro.news.ui.lists.search.resultpage.BottomBookChannelDialog;

public class ChannelDialogCallback implements ChannelManager.ActionCallback {
    final BottomBookChannelDialog dialog;

    public ChannelDialogCallback(BottomBookChannelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction(int statusCode, Channel channel) {
        // Hands the result straight to the dialog's channel listener without checking the status
        // or a null channel.
        dialog.channelListener.onAction(statusCode, channel);
    }
}
