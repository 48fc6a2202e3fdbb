/*
 * Handles the end of a captcha image request for a CaptchaViewHolder. It first hides the spinner
 * and re-enables submit, then, for a CaptchaRequest, shows the image on error code 0, reloads the
 * captcha on 220, or shows the error view for any other code.
 */
package unnamed;

import android.view.View;

class CaptchaImageCallback implements TaskListener {

    final CaptchaViewHolder holder;

    CaptchaImageCallback(CaptchaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onTaskFinished(Task task) {
        // These two steps run for every finished task, even one that is not a CaptchaRequest, so
        // the form is unlocked whenever a request ends.
        holder.progressBar.setVisibility(View.GONE);
        holder.submitButton.setEnabled(true);
        if (task instanceof CaptchaRequest) {
            int errorCode = ((ApiTask) task).getResponse().getErrorCode();
            if (errorCode == 0) {
                // The request's image URL is shown.
                holder.captchaImage.setImageUrl(((CaptchaRequest) task).getImageUrl(), 4, true);
                holder.captchaImage.setVisibility(View.VISIBLE);
                holder.errorView.setVisibility(View.GONE);
            } else if (errorCode == 220) {
                // Error 220 fetches a fresh captcha instead of showing the error view.
                holder.reloadCaptcha();
            } else {
                holder.captchaImage.setVisibility(View.GONE);
                holder.errorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
