/*
 * Keeps NormalLoginActivity's account field formatted as a spaced mobile number while mobile fast
 * login is active, and notifies the activity before and after every account change. Its own
 * setText calls re-enter onTextChanged, so the activity's formatting flag marks that nested call
 * to be skipped.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatro.news.ui.guide.NormalLoginActivity;

public class PhoneNumberTextWatcher implements TextWatcher {
    final NormalLoginActivity activity;
    public PhoneNumberTextWatcher(NormalLoginActivity a){
        activity=a;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        NormalLoginActivity.onAccountInputChanged(activity);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String str = s.toString();
        // In any other login type the text is left exactly as typed.
        if (LoginUtils.KEY_MOBILE_FAST_LOGIN_TYPE.equalsIgnoreCase(NormalLoginActivity.getLoginType(activity))) {
            final int MAX_LENGTH = 13;
            final int PHONE_NUMBER_LENGTH = 9;

            // Text over 13 characters is cut to 13. The cut text is set, which re-enters this
            // method with at most 13 characters, and the cursor is then placed at 13.
            if (str.length() > MAX_LENGTH) {
                String result = str.substring(0, MAX_LENGTH);
                LogHelper.logError("result", result);
                NormalLoginActivity.getAccountEdit(activity).setText(result);
                if (result.length() >= MAX_LENGTH) {
                    NormalLoginActivity.getAccountEdit(activity).setSelection(MAX_LENGTH);
                }
            } else if (NormalLoginActivity.isFormatting(activity)) {
                NormalLoginActivity.setFormatting(activity, false);
            } else {
                NormalLoginActivity.setFormatting(activity, true);
                String result = LoginUtils.formatMobileNumber(s.toString().replace(LoginUtils.SPACE, ""), LoginUtils.SPACE);
                int selectPosition = NormalLoginActivity.getAccountEdit(activity).getSelectionStart();
                // before >= count means a deletion. Example: deleting with the cursor at 9 moves
                // it to 8, while inserting with the cursor at 4 moves it to 5.
                if (before >= count) {
                    if (selectPosition == PHONE_NUMBER_LENGTH || selectPosition == 4) {
                        selectPosition--;
                    }
                } else {
                    if (selectPosition == PHONE_NUMBER_LENGTH || selectPosition == 4) {
                        selectPosition++;
                    }
                }

                NormalLoginActivity.getAccountEdit(activity).setText(result);
                // If the computed position is out of range for the new text, the cursor goes to
                // the end instead.
                try {
                    NormalLoginActivity.getAccountEdit(activity).setSelection(selectPosition);
                } catch (Exception e) {
                    NormalLoginActivity.getAccountEdit(activity).setSelection(result.length());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        NormalLoginActivity.onAccountInputChanged(activity);
    }
}
