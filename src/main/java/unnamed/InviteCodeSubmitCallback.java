/*
 * Handles the result of binding an invite code. When both the request and the API call succeed, it
 * shows a success toast and closes the activity. Otherwise it maps the API error code to a toast
 * message.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.InviteCodeInputActivity;

public class InviteCodeSubmitCallback implements TaskListener {

    final private InviteCodeInputActivity activity;

    public InviteCodeSubmitCallback(InviteCodeInputActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onTaskFinished(Task task) {
        InviteBindRequest request = (InviteBindRequest) task;
        // Both results must be successful; either failure leads to the error branch.
        if (request.getApiResult().isSuccessful() && request.getResult().isSuccessful()){
            ToastUtil.show(activity.getResources().getString(R.string.invite_code_upload_succ), true);
            activity.finish();
        }
        else {
            // Codes 10, 21, 33, 683 and 684 each have their own message. Any other code shows
            // nothing, and the activity stays open.
            switch (request.getApiResult().getCode()) {
                case 10:
                    ToastUtil.show(activity.getResources().getString(R.string.invite_code_error_param), false);
                    break;
                case 21:
                    ToastUtil.show(activity.getResources().getString(R.string.invite_code_error_sql_err), false);
                    break;
                case 33:
                    ToastUtil.show(activity.getResources().getString(R.string.invite_code_error_need_login), false);
                    break;
                case 683:
                    ToastUtil.show(activity.getResources().getString(R.string.invite_code_error_invalidate), false);
                    break;
                case 684:
                    ToastUtil.show(activity.getResources().getString(R.string.invite_code_error_changed_once_day), false);
                    break;
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
