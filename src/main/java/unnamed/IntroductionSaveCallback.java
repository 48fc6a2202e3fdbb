/*
 * Handles the result of saving the user introduction. It clears the activity's requesting flag and
 * loading view, then shows an approval notice and leaves the screen, or shows the server's error
 * message.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.IntroductionEditActivity;

public class IntroductionSaveCallback implements TaskListener {

    final private IntroductionEditActivity activity;

    public IntroductionSaveCallback(IntroductionEditActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onTaskFinished(Task task) {
        // These two steps run before the result is checked, so the screen is unlocked on every
        // finish.
        IntroductionEditActivity.setRequesting(activity, false);
        IntroductionEditActivity.getLoadingView(activity).setVisibility(View.GONE);
        UserInfoRequest ur = (UserInfoRequest) task;
        // When the request itself failed, no toast is shown.
        if (ur.getResult().isSuccessful()) {
            if (ur.getApiResult().isSuccessful()) {
                ToastUtil.show(R.string.intro_wait_for_approval, true);
                activity.onBackPressed();
            } else {
                // Falls back to a generic retry message when the server sent no message text.
                String msg = ur.getApiResult().getMessage();
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.show(msg, false);
                else
                    ToastUtil.show(R.string.operation_fail_retry, false);
            }
        }
    }

    @Override
    public void onCancel() {
        IntroductionEditActivity.setRequesting(activity, false);
    }
}
