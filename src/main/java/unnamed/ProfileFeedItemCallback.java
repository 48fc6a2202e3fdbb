/*
 * Opens the profile screen for a tapped user, in the adapter's context, when that user has a
 * non-empty utk. Follow clicks do nothing, and isLoggedIn always reports false.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.profile.ProfileFeedActivity;

class ProfileFeedItemCallback implements FollowUserViewHolder.FollowUserActions {

    final MessageFeedAdapter adapter;

    ProfileFeedItemCallback(MessageFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(UserInfo2 user) {
        if (user != null && !TextUtils.isEmpty(user.utk)) {
            ProfileFeedActivity.launchActivity(adapter.context, user.utk);
        }
    }

    @Override
    public void onFollowClick(UserInfo2 user, FollowContract.Presenter.FollowCallback callback) {

    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }


}
