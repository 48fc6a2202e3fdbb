/*
 * Callbacks for the dialog that chooses an interest group for a channel. Cancelling shows a toast
 * and reports a channel move against the channel's current group. Selecting a group shows a
 * subscribe-success toast and moves the channel there through ChannelOpener, using the id, source
 * and channel stored at construction.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.interest.ChooseInterestForChannelDialog;

final class InterestChannelDialogListener implements ChooseInterestForChannelDialog.Listener {
    final String channelId;
    final String source;
    final Channel channel;

    InterestChannelDialogListener(String channelId, String source, Channel channel) {
        this.channelId = channelId;
        this.source = source;
        this.channel = channel;
    }

    @Override
    public void onCancel() {
        ToastUtil.show(ChannelUtil.getString2(R.string.let_user_to_book_channel_to_group_success), true);
        EventReporter.reportChannelMove(source, channel, UserManager.getInstance().getUserData().findGroupByChannel(channelId), null, false);
    }

    @Override
    public void onGroupSelected(String groupName) {
        ToastUtil.show(ChannelUtil.getString2(R.string.interest_subscribe_success), true);
        // No move happens for an empty group name or one that matches the channel id ignoring
        // case.
        if (!TextUtils.isEmpty(groupName) && !groupName.equalsIgnoreCase(channelId)) {
            ChannelOpener.moveToGroup(channel, groupName, channelId, false, source);
        }
    }
}
