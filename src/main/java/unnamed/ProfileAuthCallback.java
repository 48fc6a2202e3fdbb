/*
 * Reacts to the outcome of a third-party authorization on the profile page. It shows a failure or
 * a success toast, then refreshes the page's bound-account state in either case.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.ProfilePageActivity;

public class ProfileAuthCallback implements WeiboHelper.WeiboAuthCallback {
    final ProfilePageActivity activity;

    public ProfileAuthCallback(ProfilePageActivity profilepageactivity)
    {
        activity = profilepageactivity;
    }

    @Override
    public void onAuthCancelled()
    {
        ToastUtil.show(R.string.t3rd_auth_failed, false);
        ProfilePageActivity.refreshWeiboState(activity);
    }

    @Override
    public void onAuthorized()
    {
        ToastUtil.show(R.string.t3rd_auth_success, true);
        ProfilePageActivity.refreshWeiboState(activity);
    }
}
