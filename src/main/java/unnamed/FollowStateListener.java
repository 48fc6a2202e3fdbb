/*
 * Updates the header holder's follow button when the presenter reports a follow-state change for a
 * source.
 */
package unnamed;

import android.text.TextUtils;

class FollowStateListener implements WeMediaContract.Presenter.FollowCallback {
    final WellatroHaoHeaderHolder holder;

    FollowStateListener(WellatroHaoHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFollowChanged(String sourceId, boolean isBooked, boolean pending) {
        // If the bound item has neither a fromId nor a channelId, the button is reset to enabled
        // and unselected whatever sourceId is.
        if (TextUtils.isEmpty(holder.wemediaItem.getWeMediaInfo().fromId) && TextUtils.isEmpty(holder.wemediaItem.getWeMediaInfo().channelId)) {
            holder.bookButton.setEnabled(true);
            holder.bookButton.setSelected(false);
            holder.bookButton.reset();
        } else if (TextUtils.equals(holder.wemediaItem.getWeMediaInfo().fromId, sourceId) || TextUtils.equals(holder.wemediaItem.getWeMediaInfo().channelId, sourceId)) {
            // isBooked takes priority over pending: booked disables and starts the progress,
            // pending disables and stops it, and neither re-enables and resets it.
            if (isBooked) {
                holder.bookButton.setEnabled(false);
                holder.bookButton.start();
            } else if (pending) {
                holder.bookButton.setEnabled(false);
                holder.bookButton.setSelected(false);
                holder.bookButton.stop();
            } else {
                holder.bookButton.setEnabled(true);
                holder.bookButton.setSelected(false);
                holder.bookButton.reset();
            }
        }
    }
}
