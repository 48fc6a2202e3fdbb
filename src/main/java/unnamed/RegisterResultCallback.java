/*
 * Handles the end of a register or update-info task. It first restores the submit button and the
 * loading state, then branches on the task's result code: it shows an error toast, or reports
 * success or error to the activity.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.RegisterActivity;

public class RegisterResultCallback implements TaskListener {

    final RegisterActivity activity;

    public RegisterResultCallback(RegisterActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onTaskFinished(Task task) {
        // Done before the switch, so every outcome, including the early returns, leaves the form
        // usable again.
        RegisterActivity.getSubmitButton(activity).setEnabled(true);
        RegisterActivity.setLoading(activity, false);
        switch(task.getResult().getCode()) {
            case 3: // '\003'
                ToastUtil.show(R.string.network_error, false);
                break;

            // Code 0 means the request completed. An update-info response code of 30 means the
            // account already exists and stops here. Otherwise the task is treated as a
            // LoginRequest, and its response decides between success and error.
            case 0: // '\0'
                if(task instanceof UpdateInfoRequest) {
                    UpdateInfoRequest updateinforequest = (UpdateInfoRequest)task;
                    if(updateinforequest.getResponse().getCode() == 30) {
                        RegisterActivity.showAccountExists(activity);
                        return;
                    }
                }
                LoginRequest loginrequest = (LoginRequest)task;
                loginrequest.getResponse().getCode();
                AnalyticsHelper.trackEventWithSource(activity, "regist", "settings");
                if(loginrequest.getResponse().isSuccessful()) {
                    RegisterActivity.onRegisterSuccess(activity, loginrequest);
                    return;
                } else {
                    RegisterActivity.onRegisterError(activity, loginrequest.getResponse());
                    return;
                }

            // Any code other than 0 and 3 gets the generic communication error.
            default:
                ToastUtil.show(R.string.communication_error, false);
                break;
        }
    }

    @Override
    public void onCancel() {
    }

}
