/*
 * Second step of a phone password reset: the user enters the SMS verification code and a new
 * password, which are checked locally and then sent off the UI thread. onCreateView wires up focus
 * listeners, text watchers and a ResendCodeTimer that keeps the resend button disabled until the
 * countdown ends. The listener field doubles as an attachment flag: onAttach sets it to the host
 * activity, onDetach resets it to EMPTY_LISTENER, and helpers and callbacks that touch views or
 * the activity check it first. verifyCode and newPassword are filled by validateInput and later
 * read by SubmitPasswordChangeTask on a background thread.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;

@NBSInstrumented
public class MobileResetPasswordFragment extends ChannelFragment implements View.OnClickListener {

    static final String TAG = MobileResetPasswordFragment.class.getSimpleName();
    /**
     * Argument key for the phone number; onCreateView requires a value with at least two
     * characters.
     */
    public static String PHONE_ARG_KEY = "m";
    /**
     * Shared sentinel, compared by identity to tell whether the fragment is attached.
     */
    static OnChangePasswordListener EMPTY_LISTENER = new EmptyChangePasswordListener();

    View codeLayout;
    View passwordLayout;
    Button resendButton;
    String phoneNumber = null;
    String verifyCode = null;
    String newPassword = null;
    /**
     * Holds the code and password layouts in that order; LoginUtils.highlightBox uses it to mark
     * the focused box.
     */
    View[] inputLayouts = new View[2];
    /**
     * Starts as the sentinel, so callbacks before onAttach do nothing.
     */
    OnChangePasswordListener listener = EMPTY_LISTENER;
    /**
     * Restarted by SendVerifyCodeCallback after each resend attempt and cancelled in onDetach.
     */
    CountDownTimer resendTimer = null;
    private EditText codeInput;
    private EditText passwordInput;
    private View progressLayout = null;
    private Button submitButton;
    /**
     * Toggled by onShowPwd; false means the password transformation is applied.
     */
    private boolean passwordVisible;
    private ImageView showPasswordButton;

    /**
     * 系更改密码的相关操作
     * eventID : Mobile_ResetPassword_changeClick 提交更改密码点击
     * <p/>
     * Mobile_ResetPassword_change_Failed_%d 变更密码失败
     * Mobile_ResetPassword_change_Success_%d 变更密码成功
     * <p/>
     * sendVerifyCode 发送校验码的操作
     * sendVerifyCodeResult 发送校验码的回操作结果
     */
    public MobileResetPasswordFragment() {
        super();
        sourceName = TAG;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_reset_password_change, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // Without a phone argument, phoneNumber stays null and the substring call below
            // throws.
            phoneNumber = args.getString(PHONE_ARG_KEY);
        }
        codeInput = (EditText) view.findViewById(R.id.code);
        passwordInput = (EditText) view.findViewById(R.id.password);
        codeLayout = view.findViewById(R.id.code_layout);
        passwordLayout = view.findViewById(R.id.password_layout);

        inputLayouts[0] = codeLayout;
        inputLayouts[1] = passwordLayout;
        this.progressLayout = view.findViewById(R.id.progressBar_layout);
        // Progress is hidden and no box is highlighted until the user interacts.
        showProgress(false);
        toggleKeyboard(false);
        LoginUtils.highlightBox(inputLayouts, null);
        LoginUtils.resetFocus(codeLayout, codeInput);
        LoginUtils.resetFocus(passwordLayout, passwordInput);
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        codeInput.setOnFocusChangeListener(new CodeFocusListener(this));
        ((TextView) view.findViewById(R.id.wesentcodetoyou)).setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));
        ((TextView) view.findViewById(R.id.phonetextview)).setText("+ " + phoneNumber.substring(0, 2) + " " + phoneNumber.substring(2, phoneNumber.length()));
        showPasswordButton = (ImageView) view.findViewById(R.id.showPwd);
        showPasswordButton.setOnClickListener(this);

        submitButton = (Button) view.findViewById(R.id.btnRegister);
        submitButton.setOnClickListener(this);
        resendButton = (Button) view.findViewById(R.id.resendcode);
        resendButton.setEnabled(false);
        // Counts down UserApi.timeoutMillis in one-second ticks; the resend button is enabled only
        // when the countdown finishes.
        resendTimer = new ResendCodeTimer(this, UserApi.timeoutMillis, 1000);
        codeInput.addTextChangedListener(new ResetPasswordTextWatcher(this));

        passwordInput.addTextChangedListener(new ResetPasswordTextWatcher(this));
        // The initial label matches the timer length in seconds; for example, a 60000 ms timeout
        // shows the resend text followed by 60.
        resendButton.setText(getResources().getString(R.string.resend_code) + Long.toString(UserApi.timeoutMillis / 1000));
        resendButton.setOnClickListener(this);
        resendTimer.start();
        return view;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click handling for NBS instrumentation.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btnRegister:
                submitPasswordChange();
                break;
            case R.id.showPwd:
                onShowPwd(v);
                break;
            case R.id.resendcode:
                resendVerifyCode();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void resendVerifyCode() {
        // The button stays disabled until the restarted timer finishes.
        resendButton.setEnabled(false);
        resendButton.setText(getString(R.string.mobile_resending_code));
        AnalyticsHelper.trackEventWithSource(getActivity(), "sendVerifyCode", TAG);
        new ActionReporter.ActionBuilder(ActionMethod.A_sendVerifyCode).send();
        // SendVerifyCodeCallback fills this map with result fields before logging it.
        final ContentValues ret = new ContentValues();
        // The callback restarts the countdown whether sending succeeds or fails.
        UserApi.loginByUsername(phoneNumber, new SendVerifyCodeCallback(this, ret));
    }

    private void submitPasswordChange() {
        // Nothing is sent unless validation passes, and validation also stores the values the task
        // reads.
        if (validateInput()) {
            AnalyticsHelper.trackEvent(getActivity(), "Mobile_ResetPassword_changeClick");
            // false shows the progress overlay.
            updateProgress(false);
            toggleKeyboard(false);
            // The first submission uses the phone number as both token and user name.
            submitNewPassword(phoneNumber, phoneNumber, false);
        }
    }

    void submitNewPassword(String token, String userName, boolean isReleaseUserNameNow) {
        // Runs on a daemon thread. userName becomes the task's phoneNumber, which is used to sign
        // the password, and token becomes the account sent with the request.
        ThreadUtils.postToDaemon(new SubmitPasswordChangeTask(this, userName, token, isReleaseUserNameNow));
    }

    void updateProgress(boolean errorOccured) {
        // Ignored after detach; errorOccured true hides the overlay and false shows it.
        if (listener != EMPTY_LISTENER) {
            showProgress(!errorOccured);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement OnChangePasswordListener, or attaching fails.
            listener = (OnChangePasswordListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnChangePasswordListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resetting to the sentinel makes pending timer ticks and server callbacks skip their view
        // work.
        listener = EMPTY_LISTENER;
        if (resendTimer != null) resendTimer.cancel();
        toggleKeyboard(false);
    }

    private void onShowPwd(View v) {
        // The selection is saved before swapping the transformation method and restored
        // afterwards.
        int start = passwordInput.getSelectionStart();
        int end = passwordInput.getSelectionEnd();
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            // A null transformation shows the password as plain text.
            passwordInput.setTransformationMethod(null);
            showPasswordButton.setImageResource(R.drawable.register_display_icon_h);
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordButton.setImageResource(R.drawable.register_display_icon);
        }
        passwordInput.setSelection(start, end);
    }

    private boolean validateInput() {
        // Stores the inputs in fields that SubmitPasswordChangeTask reads later.
        verifyCode = codeInput.getText().toString();
        newPassword = passwordInput.getText().toString();
        // Checks run in order and stop at the first failure: code empty, code under 4 characters,
        // password empty, password under 6. For example, code "123" fails the length check, and no
        // password check runs.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.show(getString(R.string.code_is_empty), false);
            return false;
        } else if (verifyCode.length() < 4) {
            ToastUtil.show(getString(R.string.code_length_wrong), false);
            return false;
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.show(getString(R.string.password_is_empty), false);
            return false;
        } else if (newPassword.length() < 6) {
            ToastUtil.show(getString(R.string.pass_length_wrong), false);
            return false;
        }

        return true;
    }

    /**
     * Called by the text watchers; the submit button background reflects only whether both fields
     * are non-empty, not the length rules.
     */
    final void updateSubmitState() {
        String verifyCode = codeInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (verifyCode.length() == 0 || password.length() == 0) {
            LoginUtils.setButtonBackground(submitButton, Boolean.FALSE);
        } else {
            LoginUtils.setButtonBackground(submitButton, Boolean.TRUE);
        }
    }

    private void showProgress(boolean show) {
        if (show) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    private void toggleKeyboard(boolean show) {
        // Requires attachment, because it needs the activity's input method service.
        if (listener != EMPTY_LISTENER) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (show) {
                // show true forces the keyboard open; hiding needs codeInput's window token, so it
                // is skipped before that view exists.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else if (codeInput != null) {
                imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
            }
        }
    }

    public interface OnChangePasswordListener {
        void onChangePassword(boolean success, String token);
    }

}
