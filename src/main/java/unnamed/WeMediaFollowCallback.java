/*
 * Updates the holder's follow button from follow results, but only for results whose id matches
 * the item's fromId or channelId.
 */
package unnamed;

import android.text.TextUtils;

class WeMediaFollowCallback implements WeMediaContract.Presenter.FollowCallback {
    final RecommendedWeMediaViewHolder holder;

    WeMediaFollowCallback(RecommendedWeMediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFollowChanged(String id, boolean requesting, boolean followed) {
        // An item with neither id can't be matched, so any result resets the button to enabled and
        // unfollowed.
        if (TextUtils.isEmpty(holder.item.fromId) && TextUtils.isEmpty(holder.item.channelId)) {
            holder.bookButton.setEnabled(true);
            holder.bookButton.setSelected(false);
            holder.bookButton.showUnfollowed();
        } else {
            if (TextUtils.equals(holder.item.fromId, id) || TextUtils.equals(holder.item.channelId, id)) {
                // While a request runs, the button is disabled and start() is called on it. A
                // followed result leaves it disabled and showing followed, and an unfollowed
                // result enables it again.
                if (requesting) {
                    holder.bookButton.setEnabled(false);
                    holder.bookButton.start();
                } else if (followed) {
                    holder.bookButton.setEnabled(false);
                    holder.bookButton.setSelected(false);
                    holder.bookButton.showFollowed();
                } else {
                    holder.bookButton.setEnabled(true);
                    holder.bookButton.setSelected(false);
                    holder.bookButton.showUnfollowed();
                }
            }
        }
    }
}
