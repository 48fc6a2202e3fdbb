/*
 * Keeps the login form's clear button and login button in step with the code field by forwarding
 * each edit to LightLoginFragment.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

class CaptchaTextWatcher implements TextWatcher {

    final LightLoginFragment owner;

    CaptchaTextWatcher(LightLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This runs with the text as it was before the edit. afterTextChanged repeats both updates
        // with the new text, so the final state follows the new text.
        owner.updateClearButtons();
        LightLoginFragment.callUpdateLoginButton(owner, s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.updateClearButtons();
        LightLoginFragment.callUpdateLoginButton(owner, s);
    }
}
