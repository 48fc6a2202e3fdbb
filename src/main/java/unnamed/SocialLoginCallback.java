/*
 * Handles the end of a login started from the binding screen. Result 0 with a non-null
 * BindSocialActivity.f counts as success. If built to notify an account change, it calls
 * Account2.notifyLogout and returns RESULT_OK (-1) with an accountChanged extra. It then sets the
 * bind-success flag, calls g, shows the success toast and calls h. Any other outcome shows the
 * failure toast and calls h.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.settings.BindSocialActivity;

public class SocialLoginCallback implements AbstractLoginTask.LoginFinishListener {
    final BindSocialActivity activity;
    final boolean notifyAccountChanged;

    public SocialLoginCallback(final BindSocialActivity activity, boolean notifyAccountChanged) {
        this.activity = activity;
        this.notifyAccountChanged = notifyAccountChanged;
    }

    @Override
    public void onLoginFinished(int result) {
        if ((result == 0)
                && (BindSocialActivity.f(this.activity) != null)) {
            if (this.notifyAccountChanged) {
                Account2.notifyLogout();
                Intent intent = new Intent();
                intent.putExtra("accountChanged", true);
                this.activity.setResult(-1, intent);
            }
            HipuApplication.isBindSuccess = true;
            BindSocialActivity.g(this.activity);
            ToastUtil.show(R.string.bind_success, true);
            BindSocialActivity.h(this.activity);
        } else {
            ToastUtil.show(R.string.bind_weibo_failed, false);
            BindSocialActivity.h(this.activity);
        }
    }
}
