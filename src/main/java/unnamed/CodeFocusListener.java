/*
 * Highlights the verification-code box among the fragment's input layouts when the code field
 * gains focus; losing focus changes nothing.
 */
package unnamed;

import android.view.View;

class CodeFocusListener implements View.OnFocusChangeListener {
    final MobileResetPasswordFragment fragment;

    CodeFocusListener(MobileResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LoginUtils.highlightBox(this.fragment.inputLayouts, this.fragment.codeLayout);
        }
    }
}
