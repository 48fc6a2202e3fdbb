/*
 * When its field gains focus, it highlights the captcha box among a MobileBindFragment's
 * bindViews; losing focus does nothing.
 */
package unnamed;

import android.view.View;

class ThirdFieldFocusListener implements View.OnFocusChangeListener {

    final MobileBindFragment host;
    ThirdFieldFocusListener(MobileBindFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LoginUtils.highlightBox(host.bindViews, host.captchaLayout);
        }
    }
}
