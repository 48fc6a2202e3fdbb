/*
 * Updates a user row's follow button when the presenter reports a follow outcome, ignoring reports
 * whose utk differs from the row's user. followed true starts the button's progress, result true
 * shows it as followed, and otherwise the button goes back to enabled and unfollowed.
 */
package unnamed;

import android.text.TextUtils;

class FollowStateCallback implements FollowContract.Presenter.FollowCallback {
    final FollowUserViewHolder holder;

    FollowStateCallback(FollowUserViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onFollowResult(String utk, boolean followed, boolean result) {
        if (holder.data != null && !TextUtils.isEmpty(holder.data.utk)) {
            if (TextUtils.equals(holder.data.utk, utk)) {
                if (followed) {
                    holder.followButton.setEnabled(false);
                    holder.followButton.start();
                } else if (result) {
                    holder.followButton.setEnabled(false);
                    holder.followButton.setSelected(false);
                    holder.followButton.showFollowed();
                } else {
                    holder.followButton.setEnabled(true);
                    holder.followButton.setSelected(false);
                    holder.followButton.showUnfollowed();
                }
            }
        } else {
            // A row with no user, or with an empty utk, is reset to enabled and unfollowed
            // whatever the report says.
            holder.followButton.setEnabled(true);
            holder.followButton.setSelected(false);
            holder.followButton.showUnfollowed();
        }
    }
}
