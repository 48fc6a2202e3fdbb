/*
 * Refreshes a MobileBindFragment's next button and new-number clear button before and after each
 * edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {

    final MobileBindFragment host;

    PasswordTextWatcher(MobileBindFragment host) {
        this.host = host;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        host.updateNextButton();
        // Unlike CodeTextWatcher, this takes the length from the edited text itself; in
        // beforeTextChanged, that is still the text from before the change.
        host.setClearVisibility(s.length(), host.newClearButton);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        host.updateNextButton();
        host.setClearVisibility(s.length(), host.newClearButton);
    }
}
