/*
 * Receives the result of a login on the recommend-to-friend screen. On code 0 with a login object
 * present it goes on to share with a null callback; otherwise it shows a bind-failed toast.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.RecommendToFriendActivity;

public class RecommendLoginCallback implements AbstractLoginTask.LoginFinishListener {
    final RecommendToFriendActivity activity;
    final boolean accountChanged;

    public RecommendLoginCallback(RecommendToFriendActivity recommendtofriendactivity, boolean flag)
    {
        activity = recommendtofriendactivity;
        accountChanged = flag;
    }

    @Override
    public void onLoginFinished(int i)
    {
        if(i == 0 && RecommendToFriendActivity.getWeiboLogin(activity) != null)
        {
            if(accountChanged)
            {
                Account2.notifyLogout();
                Intent intent = new Intent();
                intent.putExtra("accountChanged", true);
                // Result code -1 is Activity.RESULT_OK; the extra tells the caller that the
                // account changed after the old one was announced as logged out.
                activity.setResult(-1, intent);
            }
            RecommendToFriendActivity.shareToWeibo(activity, null);
        } else
        {
            ToastUtil.show(R.string.bind_weibo_failed, false);
        }
    }
}
