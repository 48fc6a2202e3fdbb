/*
 * Countdown for the resend-code button: each tick rewrites the label with the seconds left, and
 * finishing restores the plain label and enables the button. Both steps are skipped once the
 * fragment is detached.
 */
package unnamed;

import android.os.CountDownTimer;

import com.wellatro.news.R;

class ResendCodeTimer extends CountDownTimer {
    final MobileResetPasswordFragment fragment;

    ResendCodeTimer(MobileResetPasswordFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.fragment.listener != MobileResetPasswordFragment.EMPTY_LISTENER) {
            // Seconds are truncated; for example, 59500 ms left shows 59.
            this.fragment.resendButton.setText(this.fragment.getResources().getString(R.string.mobile_captcha_count_down_txt, Long.toString(millisUntilFinished / 1000L)));
        }

    }

    @Override
    public void onFinish() {
        if (this.fragment.listener != MobileResetPasswordFragment.EMPTY_LISTENER) {
            this.fragment.resendButton.setText(this.fragment.getResources().getString(R.string.resend_code));
            this.fragment.resendButton.setEnabled(true);
        }
    }
}
