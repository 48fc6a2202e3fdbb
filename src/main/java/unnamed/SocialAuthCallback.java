/*
 * Handles the Weibo authorization result on the social-binding screen. Success shows the success
 * toast, sets the global bind-success flag, then calls BindSocialActivity.i and h. Cancellation
 * shows the failure toast and calls only h.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.settings.BindSocialActivity;

public class SocialAuthCallback implements WeiboHelper.WeiboAuthCallback {
    final BindSocialActivity activity;

    public SocialAuthCallback(final BindSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthorized() {
        ToastUtil.show(R.string.t3rd_auth_success, false);
        HipuApplication.isBindSuccess = true;
        BindSocialActivity.i(this.activity);
        BindSocialActivity.h(this.activity);
    }

    @Override
    public void onAuthCancelled() {
        ToastUtil.show(R.string.t3rd_auth_failed, false);
        BindSocialActivity.h(this.activity);
    }
}
