/*
 * Reacts when a captcha image request finishes on a MobileBindFragment. It stops the refresh
 * icon's animation. Then, for a CaptchaRequest, it uses the response status to choose between
 * loading the returned image URL, asking the fragment for a new captcha, or showing a failure note
 * in place of the image.
 */
package unnamed;

import android.view.View;

class CaptchaLoadCallback implements TaskListener {

    final MobileBindFragment host;

    CaptchaLoadCallback(MobileBindFragment host) {
        this.host = host;
    }

    @Override
    public void onTaskFinished(Task task) {
        // This runs before the type check, so the animation stops for every finished task, not
        // just captcha requests.
        host.captchaRefreshImage.clearAnimation();
        if (task instanceof CaptchaRequest) {
            int statusCode = ((ApiTask) task).getResponse().getStatusCode();
            // Status 0 shows the image and hides the failure note, 220 calls refreshCaptcha
            // instead, and any other status does the reverse.
            if (statusCode == 0) {
                LogHelper.logVerbose(MobileBindFragment.TAG, "((GetCaptchaApi) task).getCaptchaUrl()" + ((CaptchaRequest) task).getImageUrl());
                host.captchaImage.setImageUrl(((CaptchaRequest) task).getImageUrl(), 4, true);
                host.captchaImage.setVisibility(View.VISIBLE);
                host.captchaFailedReminder.setVisibility(View.GONE);
            } else if (statusCode == 220) {
                host.refreshCaptcha();
            } else {
                host.captchaImage.setVisibility(View.GONE);
                host.captchaFailedReminder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCancel() {
    }
}
