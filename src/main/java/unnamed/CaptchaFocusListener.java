/*
 * Highlights the captcha box among MobileLoginFragment's input layouts when the captcha field
 * gains focus; losing focus changes nothing.
 */
package unnamed;

import android.view.View;

class CaptchaFocusListener implements View.OnFocusChangeListener {
    final MobileLoginFragment fragment;
    CaptchaFocusListener(MobileLoginFragment f){
        fragment=f;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LoginUtils.updateInputBoxes(fragment.inputLayouts, fragment.captchaLayout, false);
        }
    }
}
