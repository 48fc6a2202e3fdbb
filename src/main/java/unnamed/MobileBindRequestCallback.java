package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

class MobileBindRequestCallback implements UserApi.StringCallback {

    final MobileBindFragment host;

    MobileBindRequestCallback(MobileBindFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, String data) {
        onSuccess(code, data);
    }

    /**
     * Hides progress, reports the captured bind values to the host callback, then shows the
     * message for the code.
     */
    public void onSuccess(int code, String data) {
        host.setProgressVisible(false);
        host.callback.onGetBindMobile(true, host.oldMobile, host.newMobile,
                host.captchaCode, host.captchaRequired);
        LoginUtils.showSendCodeError(code, data);
    }

    @Override
    public void onError(int code, String error) {
        host.setProgressVisible(false);
        // For 246 the error string fills the dialog text and is passed on to the second dialog.
        // Other codes only show the error.
        if (code == 246) {
            new SimpleDialog.SimpleDialogBuilder()
                    .setMessage(host.getResources().getString(R.string.mobile_value_binding_account, error))
                    .setLeftText(host.getResources().getString(R.string.cancle_mobile_bind))
                    .setRightText(host.getResources().getString(R.string.abandon_old_account))
                    .setMaxLines(Integer.MAX_VALUE)
                    .setListener(new AbandonDialogListener(this, error)
                    ).build(host.getContext()).show();
        } else {
            LoginUtils.showSendCodeError(code, error);
        }
    }
}
