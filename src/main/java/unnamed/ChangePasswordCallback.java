/*
 * Receives the server's answer to a password-change request made by SubmitPasswordChangeTask, logs
 * an analytics event tagged with the reason code, and updates the owning fragment. All UI steps
 * are skipped once the fragment's listener is back to EMPTY_LISTENER, which happens when the
 * fragment is detached. A 245 error sends a second submission through the fragment.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;

class ChangePasswordCallback implements UserApi.StringCallback {
    final SubmitPasswordChangeTask task;

    ChangePasswordCallback(SubmitPasswordChangeTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int reason, String result) {
        handleSuccess(reason, result);
    }

    public void handleSuccess(int reason, String msg) {
        // The event name embeds the reason; for example, reason 0 gives
        // Mobile_ResetPassword_change_Success_0.
        AnalyticsHelper.trackEvent(this.task.fragment.getActivity(), String.format("Mobile_ResetPassword_change_Success_%d", new Object[]{reason}));
        if (this.task.fragment.listener != MobileResetPasswordFragment.EMPTY_LISTENER) {
            // Passing true hides the progress overlay.
            this.task.fragment.updateProgress(true);
            // Only reason 0 reports success to the listener, passing the fragment's phone number
            // as the second argument.
            if (reason == 0) {
                ToastUtil.show(this.task.fragment.getString(R.string.reset_password_success), false);
                this.task.fragment.listener.onChangePassword(true, this.task.fragment.phoneNumber);
            }
        }
    }

    @Override
    public void onError(int reason, String msg) {
        AnalyticsHelper.trackEvent(this.task.fragment.getActivity(), String.format("Mobile_ResetPassword_change_Failed_%d", new Object[]{reason}));
        if (this.task.fragment.listener != MobileResetPasswordFragment.EMPTY_LISTENER) {
            // On 245 the message text is resubmitted as both token and user name with the third
            // flag set, so the fragment posts a new SubmitPasswordChangeTask.
            if (reason == 245){
                if (GlobalDataCache.getInstance().getAccount().isGuest()) {
                    this.task.fragment.submitNewPassword(msg, msg, true);
                } else {
                    this.task.fragment.submitNewPassword(msg, msg, true);
                }
            } else {
                this.task.fragment.updateProgress(true);
                // An empty server message falls back to the generic error toast.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg, false);
                } else {
                    ToastUtil.showDefaultError();
                }
            }
        }
    }
}
