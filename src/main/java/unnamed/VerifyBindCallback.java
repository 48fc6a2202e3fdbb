/*
 * Finishes the verify request for MobileBindCodeFragment. Each result first clears loading so that
 * submit and resend work again. Then status 0 calls finishListener.onFinish(true) if a listener is
 * still set, and any other status toasts the message.
 */
package unnamed;

import android.text.TextUtils;

class VerifyBindCallback implements UserApi.StringCallback {

    final VerifyBindRunnable parent;

    VerifyBindCallback(VerifyBindRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int statusCode, String data) {
        onSuccess(statusCode, data);
    }

    public void onSuccess(int code, String message) {
        MobileBindCodeFragment.setLoadingState(parent.host, false);
        if (code == 0) {
            if (parent.host.finishListener != null) {
                parent.host.finishListener.onFinish(true);
            }
        } else {
            ToastUtil.show(message, false);
        }
    }

    /**
     * Code 21 and errors with no message get the generic failure toast; code 3 only cancels any
     * toast showing.
     */
    @Override
    public void onError(int code, String message) {
        MobileBindCodeFragment.setLoadingState(parent.host, false);
        if (code == 21) {
            ToastUtil.show("绑定失败，请稍后重试", false);
        } else if (code == 3) {
            ToastUtil.cancel();
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message, false);
        }else {
            ToastUtil.show("绑定失败，请稍后重试", false);
        }
    }
}
