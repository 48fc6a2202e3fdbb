package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

class MobileLoginTextWatcher implements TextWatcher {
    private final MobileLoginFragment fragment;

    MobileLoginTextWatcher(MobileLoginFragment f){
        fragment=f;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        fragment.setViewVisibility(fragment.mobileEdit.getText().length(), fragment.clearMobileView);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String str = s.toString();
        final int MAX_LENGTH = 13;
        final int PHONE_NUMER_LEN = 9;
        // The cap of 13 counts separators too. Longer text is cut and the caret put at the end,
        // and that setText re-enters this method.
        if (str.length() > MAX_LENGTH) {
            String result = str.substring(0, MAX_LENGTH);
            fragment.mobileEdit.setText(result);
            fragment.mobileEdit.setSelection(MAX_LENGTH);
        } else if (fragment.isFormatting) {
            fragment.isFormatting = false;
        } else {
            // Reformat with separators and keep the cursor beside the edited digit
            fragment.isFormatting = true;
            String result = LoginUtils.formatMobileNumber(s.toString().replace(LoginUtils.SPACE, ""), LoginUtils.SPACE);
            int selectPosition = fragment.mobileEdit.getSelectionStart();
            // Positions 4 and 9 move back one on deletion and forward one on insertion, so the
            // caret steps across a separator.
            if (before >= count) {
                if (selectPosition == PHONE_NUMER_LEN
                        || selectPosition == 4) {
                    selectPosition--;
                }
            } else {
                if (selectPosition == PHONE_NUMER_LEN
                        || selectPosition == 4) {
                    selectPosition++;
                }
            }

            fragment.mobileEdit.setText(result);
            // setSelection throws when the adjusted position lies beyond the new text. In that
            // case the caret goes to the end.
            try {
                fragment.mobileEdit.setSelection(selectPosition);
            } catch (Exception e) {
                fragment.mobileEdit.setSelection(result.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.setViewVisibility(fragment.mobileEdit.getText().length(), fragment.clearMobileView);
    }
}
