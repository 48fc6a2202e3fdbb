/*
 * Handles the send-code result for MobileInputFragment. Both paths report analytics and an event.
 * Then, while an activity listener is attached, they hide progress and pass the code and text to
 * LoginUtils.showSendCodeError; success also hands the prefixed number to that listener.
 */
package unnamed;

import android.content.ContentValues;

class SendCodeCallback implements UserApi.StringCallback {

    final MobileInputFragment host;

    SendCodeCallback(MobileInputFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(int requestTag, String message) {
        onSuccess(requestTag, message);
    }

    /**
     * AnalyticsHelper and the event report always run; UI work runs only while an activity listener is
     * attached.
     */
    public void onSuccess(int tag, String message) {
        ContentValues cv = new ContentValues();
        cv.put("result", "0");
        cv.put("code", Integer.toString(tag));
        AnalyticsHelper.trackEvent(host.getActivity(), "sendVerifyCodeResult");
        EventReporter.report(1, Integer.toString(tag));
        if (host.userMobileListener != MobileInputFragment.EMPTY_LISTENER) {
            MobileInputFragment.notifyLoadingState(host, true);
            // Passes host.mobile, the number validateMobile prefixed, before any message is shown.
            host.userMobileListener.onGetUserMobile(true, host.mobile);
            LoginUtils.showSendCodeError(tag, message);
        }
    }

    @Override
    public void onError(int tag, String error) {
        ContentValues cv = new ContentValues();
        cv.put("result", "-1");
        cv.put("reason", Integer.toString(tag));
        // Unlike success, the error path sends its result and reason values along with the
        // analytics event.
        AnalyticsHelper.trackContentValuesEvent(host.getActivity(), "sendVerifyCodeResult",
                MobileInputFragment.TAG, cv);
        EventReporter.report(3, Integer.toString(tag));
        if (host.userMobileListener != MobileInputFragment.EMPTY_LISTENER) {
            MobileInputFragment.notifyLoadingState(host, true);
            LoginUtils.showSendCodeError(tag, error);
        }
    }
}
