/*
 * Passes focus changes on the sign-up name and phone fields to the holder's validator, and does
 * nothing while the validator is null.
 */
package unnamed;

import android.view.View;

class SignUpFocusListener implements View.OnFocusChangeListener {
    final SignUpHolder holder;

    SignUpFocusListener(SignUpHolder signUpHolder) {
        this.holder = signUpHolder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (this.holder.validator != null) {
            this.holder.validator.onFocusChanged(view, hasFocus);
        }
    }
}
