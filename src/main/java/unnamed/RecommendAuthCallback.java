/*
 * Reports the outcome of a third-party authorization on the recommend-to-friend screen with a
 * toast. Only a successful authorization goes on to call onWeiboAuthorized with a null argument.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.RecommendToFriendActivity;

public class RecommendAuthCallback implements WeiboHelper.WeiboAuthCallback {
    final RecommendToFriendActivity activity;

    public RecommendAuthCallback(RecommendToFriendActivity recommendtofriendactivity)
    {
        activity = recommendtofriendactivity;
    }

    @Override
    public void onAuthCancelled()
    {
        ToastUtil.show(R.string.t3rd_auth_failed, false);
    }

    @Override
    public void onAuthorized()
    {
        ToastUtil.show(R.string.t3rd_auth_success, true);
        RecommendToFriendActivity.onWeiboAuthorized(activity, null);
    }
}
