/*
 * Handles the resend result for a MobileBindCodeFragment. onResult forwards to onSuccess, and both
 * success and error restart the host's countdown and pass the code and text to
 * LoginUtils.showSendCodeError.
 */
package unnamed;

/**
 * 重新发送验证码的回调函数
 */
class ResendCallback implements UserApi.StringCallback {

    final MobileBindCodeFragment host;

    ResendCallback(MobileBindCodeFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(int requestTag, String data) {
        onSuccess(requestTag, data);
    }

    public void onSuccess(int code, String data) {
        host.countDownTimer.start();
        LoginUtils.showSendCodeError(code, data);
    }

    @Override
    public void onError(int code, String error) {
        host.countDownTimer.start();
        LoginUtils.showSendCodeError(code, error);
    }
}
