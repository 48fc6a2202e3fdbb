package unnamed;

import com.wellatro.news.R;

class ChannelDeleterStatusCallback implements ChannelManager.StatusCallback {
    final ChannelDeleter owner;

    ChannelDeleterStatusCallback(ChannelDeleter owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(int actionCode) {
        if (actionCode == 0) {
            if (owner.listener != null) {
                // Reports owner.channel; the result carries no channel.
                owner.listener.onSuccess(owner.channel);
            }
            // The message depends on isWemedia.
            ToastUtil.show(owner.isWemedia ? R.string.delete_wemedia_channel_success : R.string.delete_channel_success, true);
        } else {
            if (owner.listener != null) {
                owner.listener.onFailure();
            }
            // Same code handling as for adding: above 699 gets an error-code toast, 5 gets none,
            // others get the failure message.
            if (actionCode > 699) {
                ToastUtil.showErrorCode(actionCode);
            } else if (actionCode != 5) {
                ToastUtil.show(owner.isWemedia ? R.string.delete_wemedia_channel_fail : R.string.delete_channel_failed, false);
            }
        }
    }
}
