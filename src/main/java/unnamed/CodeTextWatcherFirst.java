package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the bind code page's submit button in step with the code field.
 */
class CodeTextWatcherFirst implements TextWatcher {
    final MobileBindCodeFragment fragment;

    CodeTextWatcherFirst(MobileBindCodeFragment fragment) {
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
        fragment.updateSubmitButton();
    }
}
