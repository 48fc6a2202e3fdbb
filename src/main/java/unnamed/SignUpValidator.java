package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wellatro.news.R;

/**
 * Checks a sign-up ad's form: a name, and a mobile number of 11 digits starting with 1. A field
 * that fails is marked selected (the error state) until it gets the focus again.
 */
public class SignUpValidator {
    private final EditText nameInput;
    private final EditText phoneInput;

    public SignUpValidator(EditText nameInput, EditText phoneInput) {
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
    }

    public boolean isInputValid() {
        return isNameValid() && isPhoneValid();
    }

    private boolean isNameValid() {
        return !TextUtils.isEmpty(nameInput.getText().toString().trim());
    }

    private boolean isPhoneValid() {
        return phoneInput.getText().toString().trim().matches("1\\d{10}");
    }

    public void showInvalidTip() {
        nameInput.setSelected(!isNameValid());
        phoneInput.setSelected(!isPhoneValid());
        ToastUtil.show(isNameValid() ? R.string.sign_up_phone_invalid : R.string.sign_up_name_empty, false);
    }

    public void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            view.setSelected(false);
        }
    }

    /** After a night-mode switch the inputs take the theme's text colour again. */
    public void refreshTheme() {
        int color = nameInput.getResources().getColor(NightModePrefs.getInstance().isNightMode()
                ? R.color.list_item_other_text_nt : R.color.list_item_other_text);
        nameInput.setTextColor(color);
        phoneInput.setTextColor(color);
    }

    public void reset() {
        nameInput.setText("");
        phoneInput.setText("");
        nameInput.setSelected(false);
        phoneInput.setSelected(false);
    }
}
