package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lights the next button of the mobile input page once the number is valid.
 */
class PhoneTextWatcher implements TextWatcher {
    final MobileInputFragment fragment;

    PhoneTextWatcher(MobileInputFragment fragment) {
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
        fragment.updateNextButton();
    }
}
