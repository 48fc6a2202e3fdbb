package unnamed;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Rules and view helpers shared by the login, bind and reset-password pages: mobile numbers are
 * eleven digits starting with 1, shown as 3-4-4 groups, and sent with the country code in front.
 */
public class LoginUtils {
    public static final String SPACE = " ";
    public static final String COUNTRY_CODE_CHINA = "86";
    public static final String MOBILE_PREFIX = COUNTRY_CODE_CHINA;
    public static final String KEY_MOBILE_FAST_LOGIN_TYPE = "mobile";
    public static final String KEY_PASSWORD_LOGIN_TYPE = "password";
    public static final String DEFAULT_LOGIN_MODE = KEY_MOBILE_FAST_LOGIN_TYPE;
    public static final String KEY_VCODE = "vcode";
    public static final String PARAM_VCODE = "vcode";
    public static final String PARAM_DEVICE_ID = "deviceid";
    public static final String PARAM_LBS = "lbs";
    public static final String PARAM_LOGIN_FROM = "login_from";
    public static final String FAST_LOGIN_HINT = "未注册的手机号验证后将自动登录";
    /** Seconds before a new code may be asked for. */
    private static final int RESEND_SECONDS = 60;

    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static boolean checkMobile(String mobile) {
        return isValidMobile(mobile);
    }

    /** A verification code is four to six digits. */
    public static boolean checkCode(String code) {
        return code != null && code.matches("\\d{4,6}");
    }

    /** Digits grouped 3-4-4 with the separator: "13812345678" gives "138 1234 5678". */
    public static String formatMobileNumber(String digits, String separator) {
        if (digits == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                text.append(separator);
            }
            text.append(digits.charAt(i));
        }
        return text.toString();
    }

    /** Marks the box being typed in; the others lose their mark. */
    public static void highlightBox(View[] boxes, View current) {
        for (View box : boxes) {
            if (box != null) {
                box.setSelected(box == current);
            }
        }
    }

    public static void updateInputBoxes(View[] boxes, View current, boolean keepOthers) {
        for (View box : boxes) {
            if (box != null && (box == current || !keepOthers)) {
                box.setSelected(box == current);
            }
        }
    }

    public static void resetFocus(View box, EditText edit) {
        if (box != null) {
            box.setSelected(true);
        }
        if (edit != null) {
            edit.requestFocus();
            edit.setSelection(edit.getText().length());
        }
    }

    /** The submit buttons are enabled only when the form is complete. */
    public static void setButtonBackground(View button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    /**
     * Counts down on the resend view, which stays disabled until the end and then offers the code
     * again.
     */
    public static CountDownTimer createCountDownTimer(final TextView view) {
        return new CountDownTimer(RESEND_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setEnabled(false);
                view.setText(view.getContext().getString(R.string.login_resend_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText(R.string.login_resend_code);
            }
        };
    }

    private static void showError(int code, String message, int fallback) {
        if (TextUtils.isEmpty(message)) {
            message = ResourceUtil.getString2(fallback) + "(" + code + ")";
        }
        ToastUtil.show(message, false);
    }

    public static void showSendCodeError(int code, String message) {
        showError(code, message, R.string.login_send_code_failed);
    }

    public static void showLoginError(int code, String message) {
        showError(code, message, R.string.login_failed);
    }

    public static void showResetPasswordError(int code, String message) {
        showError(code, message, R.string.login_reset_password_failed);
    }

    /** A new account sees the apps of the device afresh: the installed-app channel is reloaded. */
    public static void refreshInstalledApps(boolean force) {
        if (force) {
            new AppListRequest(null).execute();
        }
    }
}
