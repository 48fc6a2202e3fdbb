/*
 * Receives the result of a login on the profile page. It always queues the page's login-finished
 * handler on the UI thread. On code 0 with a login object present it marks binding as successful
 * and updates the page; otherwise it shows a bind-failed toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.settings.ProfilePageActivity;

public class ProfileLoginCallback implements AbstractLoginTask.LoginFinishListener {
    final ProfilePageActivity activity;
    final boolean accountChanged;

    public ProfileLoginCallback(ProfilePageActivity profilepageactivity, boolean flag)
    {
        activity = profilepageactivity;
        accountChanged = flag;
    }

    @Override
    public void onLoginFinished(int code)
    {
        activity.runOnUiThread(new ProfileLoginUiRunnable(this));
        if(code == 0 && activity.weiboLogin != null)
        {
            // When the account changed, the old session is announced as logged out and the page's
            // result carries accountChanged=true for the caller.
            if(accountChanged)
            {
                Account2.notifyLogout();
                Intent intent = new Intent();
                intent.putExtra("accountChanged", true);
                activity.setResult(Activity.RESULT_OK, intent);
            }
            HipuApplication.isBindSuccess = true;
            ProfilePageActivity.updateBindViews(activity);
            ProfilePageActivity.onBindSucceeded(activity);
        } else
        {
            ToastUtil.show(R.string.bind_weibo_failed, false);
        }
    }
}
