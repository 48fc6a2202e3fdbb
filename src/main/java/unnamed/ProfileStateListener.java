/*
 * Watches the video player on the profile feed screen and, when the player reports state 0 while
 * the activity is alive, hands off to the activity's idle handler; full-screen changes are
 * ignored.
 */
package unnamed;

import com.wellatro.news.profile.ProfileFeedActivity;

public class ProfileStateListener implements PlayerView.StateListener {
    final ProfileFeedActivity activity;

    public ProfileStateListener(ProfileFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullScreenChanged(PlayerView player, boolean isFullScreen) {
        // do nothing
    }

    @Override
    public void onStateChanged(PlayerView player, int state) {
        if (state == 0 && activity.isAlive()) {
            ProfileFeedActivity.onVideoPlayerIdle(activity);
        }
    }
}
