/*
 * Formats the mobile field as the user types and keeps the clear and login buttons in step.
 * onTextChanged sets the text again, which re-enters this watcher, and the owner's formatting flag
 * lets that nested call pass without reformatting.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

class MobileTextWatcher implements TextWatcher {

    final LightLoginFragment owner;

    MobileTextWatcher(LightLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        owner.updateClearButtons();
        LightLoginFragment.callUpdateLoginButton(owner, s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String text = s.toString();
        // Input longer than 13 characters is cut to its first 13 with the caret at the end. That
        // setText re-enters here with 13 characters and is formatted on that pass.
        if (text.length() > 13) {
            String result = text.substring(0, 13);
            LogHelper.logError("result", result);
            owner.mobileEdit.setText(result);
            owner.mobileEdit.setSelection(13);
        } else {
            // Re-formatting sets the text again; the flag skips that nested call.
            if (owner.formatting) {
                owner.formatting = false;
            } else {
                owner.formatting = true;
                String number = s.toString().replace(LoginUtils.SPACE, "");
                String formated = LoginUtils.formatMobileNumber(number, LoginUtils.SPACE);
                int selPos = owner.mobileEdit.getSelectionStart();
                // A deletion (before >= count) moves a caret at 4 or 9 back one step, and an
                // insertion moves it forward one step, so the caret steps past those positions
                // after reformatting.
                if (before >= count) {
                    if ((selPos == 9) || (selPos == 4)) {
                        selPos--;
                    }
                } else {
                    if ((selPos == 9) || (selPos == 4)) {
                        selPos++;
                    }
                }
                owner.mobileEdit.setText(formated);
                // If the adjusted position lies beyond the new text, setSelection throws and the
                // caret goes to the end instead.
                try {
                    owner.mobileEdit.setSelection(selPos);
                } catch (Exception e) {
                    owner.mobileEdit.setSelection(formated.length());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.updateClearButtons();
        LightLoginFragment.callUpdateLoginButton(owner, s);
    }
}
