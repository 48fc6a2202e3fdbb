/*
 * Receives the result of a channel list operation. Any return code other than 0 shows the
 * operation-failed toast, and every result, success or failure, then tells the activity that the
 * operation has finished.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

import java.util.List;

public class ChannelOperationCallback implements ChannelManager.ListCallback {
    final GroupChannelListEditActivity activity;

    public ChannelOperationCallback(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListResult(int returnCode, List<Channel> updateChannels) {
        if (returnCode != 0)
            ToastUtil.show(R.string.operation_fail, false);
        GroupChannelListEditActivity.onChannelOperationFinished(activity);
    }
}
