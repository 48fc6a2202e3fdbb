package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the reset password page's submit button in step with its code and password fields.
 */
class ResetPasswordTextWatcher implements TextWatcher {
    final MobileResetPasswordFragment fragment;

    ResetPasswordTextWatcher(MobileResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateSubmitState();
    }
}
