package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the clear-captcha button in step with the field. Before a change it reflects the old
 * length; after the change, the new one.
 */
class MobileLoginCaptchaTextWatcher implements TextWatcher {
    private final MobileLoginFragment fragment;

    MobileLoginCaptchaTextWatcher(MobileLoginFragment f){
        fragment=f;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        fragment.setViewVisibility(fragment.captchaEdit.getText().length(),
                fragment.clearCaptchaView);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.setViewVisibility(fragment.captchaEdit.getText().length(),
                fragment.clearCaptchaView);
    }
}
