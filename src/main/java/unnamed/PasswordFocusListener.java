/*
 * Highlights the password box among the fragment's input layouts when the password field gains
 * focus; losing focus changes nothing.
 */
package unnamed;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final MobileResetPasswordFragment fragment;

    PasswordFocusListener(MobileResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            LoginUtils.highlightBox(this.fragment.inputLayouts, this.fragment.passwordLayout);
    }
}
