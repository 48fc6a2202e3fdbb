/*
 * Handles the reply to a verification-code resend. It records the outcome in the shared
 * ContentValues, logs it as a sendVerifyCodeResult analytics event and reports it through
 * EventReporter. Then, if the fragment is still attached, it restarts the resend countdown and
 * passes the reason and message to LoginUtils.showSendCodeError.
 */
package unnamed;

import android.content.ContentValues;

class SendVerifyCodeCallback implements UserApi.StringCallback {
    final MobileResetPasswordFragment fragment;
    final ContentValues values;

    SendVerifyCodeCallback(MobileResetPasswordFragment fragment, ContentValues values) {
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public void onResult(int reason, String result) {
        handleSendSuccess(reason, result);
    }

    public void handleSendSuccess(int reason, String msg) {

        // This path writes result 0 and the reason under "code"; the error path writes result -1
        // and uses "reason" instead.
        values.put("result", "0");
        values.put("code", Integer.toString(reason));
        AnalyticsHelper.trackContentValuesEvent(this.fragment.getActivity(), "sendVerifyCodeResult", MobileResetPasswordFragment.TAG, values);
        // The first argument is 1 here and 3 on the error path.
        EventReporter.reportVerifyCodeResult(1, Integer.toString(reason));

        if (this.fragment.listener != MobileResetPasswordFragment.EMPTY_LISTENER) {
            // Restarting the timer keeps the resend button disabled for another full countdown.
            this.fragment.resendTimer.start();
            LoginUtils.showSendCodeError(reason, msg);
        }
    }

    @Override
    public void onError(int reason, String msg) {
        values.put("result", "-1");
        values.put("reason", Integer.toString(reason));
        AnalyticsHelper.trackContentValuesEvent(this.fragment.getActivity(), "sendVerifyCodeResult", MobileResetPasswordFragment.TAG, values);
        EventReporter.reportVerifyCodeResult(3, Integer.toString(reason));

        if (this.fragment.listener != MobileResetPasswordFragment.EMPTY_LISTENER) {
            this.fragment.resendTimer.start();
            LoginUtils.showSendCodeError(reason, msg);
        }
    }
}
