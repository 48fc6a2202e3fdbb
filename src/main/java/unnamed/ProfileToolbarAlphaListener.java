/*
 * Forwards the app bar's scroll fraction to the profile screen's toolbar and header as their
 * alpha, so both fade together; each one is skipped while it is null.
 */
package unnamed;

import com.wellatro.news.profile.ProfileFeedActivity;

public class ProfileToolbarAlphaListener extends AppBarScrollFractionListener {
    final ProfileFeedActivity activity;

    public ProfileToolbarAlphaListener(ProfileFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollFraction(float fraction) {
        if (ProfileFeedActivity.getToolbar(activity) != null) {
            ProfileFeedActivity.getToolbar(activity).setFullToolbarAlpha(fraction);
        }
        if (ProfileFeedActivity.getHeader(activity) != null) {
            ProfileFeedActivity.getHeader(activity).setHeaderAlpha(fraction);
        }
    }
}
