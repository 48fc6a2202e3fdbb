package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * The captcha area of a mobile form (fragment_mobile_bind_step1's views): the captcha image, its
 * failure note, the progress bar and the submit button. reloadCaptcha fetches a new image, which
 * CaptchaImageCallback shows.
 */
class CaptchaViewHolder {
    final YdNetworkImageView captchaImage;
    final View errorView;
    final View progressBar;
    final View submitButton;

    CaptchaViewHolder(View root) {
        captchaImage = (YdNetworkImageView) root.findViewById(R.id.captcha_image);
        errorView = root.findViewById(R.id.captcha_load_failed_reminder);
        progressBar = root.findViewById(R.id.progressBar_layout);
        submitButton = root.findViewById(R.id.btnNext);
    }

    /** Shows progress and holds the submit button until the new captcha has come. */
    void reloadCaptcha() {
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
        new CaptchaRequest(new CaptchaImageCallback(this)).dispatch();
    }
}
