/*
 * Keeps a MobileBindFragment's next button and old-number clear button in step with typing,
 * refreshing both before and after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {

    final MobileBindFragment host;

    CodeTextWatcher(MobileBindFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        host.updateNextButton();
        // The length comes from oldMobileInput rather than from s, so the clear button follows
        // that field whichever field this watcher is attached to.
        host.setClearVisibility(host.oldMobileInput.getText().length(), host.oldClearButton);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        host.updateNextButton();
        host.setClearVisibility(host.oldMobileInput.getText().length(), host.oldClearButton);
    }
}
