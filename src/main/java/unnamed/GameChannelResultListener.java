/*
 * Records the fromId of a booked channel, with no group, in GroupChannelEnterManager.
 */
package unnamed;

import com.wellatro.news.ui.lists.glory.GameDialog;

public class GameChannelResultListener implements ChannelManager.ActionCallback {
    final GameDialog dialog;

    public GameChannelResultListener(GameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction(int status, Channel response) {
        // The status is not checked, so any non-null channel is recorded.
        if (response != null) {
            GroupChannelEnterManager.getInstance().setGroupAndChannel(null, response.fromId);
        }
    }
}
