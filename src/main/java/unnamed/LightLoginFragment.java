/*
 * Shows a light login panel with two modes held in showType: 0 for entering a mobile number and 1
 * for entering the code sent to it. Every control routes through onClick. The presenter, given
 * through setPresenter, does the network work and calls back through the View2 methods, which
 * switch modes, show progress or errors, and close the panel through the host activity's
 * LightLoginListener. setPresenter must run before onCreateView for the special login check to
 * apply, and the host activity must implement LightLoginListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

@NBSInstrumented
public class LightLoginFragment extends ChannelFragment implements View.OnClickListener, LoginContract.View2 {

    private static String TAG = LightLoginFragment.class.getSimpleName();
    private LoginContract.Presenter presenter;
    private View rootView;
    private Activity activity;


    private View backView;
    private View closeView;
    private TextView reminderText;
    private TextView mobileText;
    private TextView errorText;
    private LinearLayout mobileLayout;
    EditText mobileEdit;
    private View clearMobileView;
    private RelativeLayout captchaLayout;
    private EditText captchaEdit;
    private View clearCaptchaView;
    private TextView getCaptchaText;
    private Button loginButton;
    /**
     * Holds the number with separators removed and the country code prefixed. validateMobile sets
     * it, and captcha and login requests send it.
     */
    private String mobileNumber;
    /**
     * Filled from the code field by validateCaptcha just before a login is submitted.
     */
    private String captchaCode;
    private View progressLayout;
    /**
     * Drives the resend-code control. It is created in bindViews, cancelled and nulled in
     * onDetach, and rebuilt by startCountDown when null.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Replaced by the argument whenever arguments exist, and becomes null if that key is missing
     * from them.
     */
    private String reminderString = LoginUtils.FAST_LOGIN_HINT;
    /**
     * 0 is mobile entry and 1 is code entry. The two show methods set it, and most handlers branch
     * on it.
     */
    private int showType = 0;

    /**
     * Becomes true once a code login is submitted; handleLoginCancel shows failure text only while
     * it is true.
     */
    private boolean loginInProgress = false;
    /**
     * Shared with MobileTextWatcher so that its own reformatting setText is not reformatted a
     * second time.
     */
    boolean formatting = false;

    // Lets the text watchers refresh the login button state.
    static void callUpdateLoginButton(LightLoginFragment fragment, CharSequence s) {
        fragment.updateLoginButton(s);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        rootView = inflater.inflate(R.layout.login_dialog_layout, container, false);
        Bundle args = getArguments();
        // Without arguments the panel opens in mobile mode with the default reminder.
        if (args != null) {
            showType = args.getInt("light_login_show_type");
            reminderString = args.getString("light_login_reminderString");
        }

        bindViews(rootView);
        // Any showType other than 1 opens mobile mode.
        if (1 == showType) {
            showCaptchaLogin();
        } else {
            showMobileLogin();
        }
        return rootView;
    }


    private void bindViews(View rootView) {
        backView = rootView.findViewById(R.id.ImageBack);
        backView.setOnClickListener(this);
        closeView = rootView.findViewById(R.id.ImageClose);
        closeView.setOnClickListener(this);
        reminderText = (TextView) rootView.findViewById(R.id.loginReminder);
        reminderText.setText(reminderString);
        mobileText = (TextView) rootView.findViewById(R.id.mobileTextView);
        errorText = (TextView) rootView.findViewById(R.id.errorDescribe);
        mobileLayout = (LinearLayout) rootView.findViewById(R.id.mobile_layout);
        mobileEdit = (EditText) rootView.findViewById(R.id.mobile_edit);
        mobileEdit.addTextChangedListener(new MobileTextWatcher(this));
        clearMobileView = rootView.findViewById(R.id.clear_mobile);
        clearMobileView.setOnClickListener(this);
        captchaLayout = (RelativeLayout) rootView.findViewById(R.id.captcha_layout);
        getCaptchaText = (TextView) rootView.findViewById(R.id.getCaptchaTextView);
        getCaptchaText.setOnClickListener(this);
        clearCaptchaView = rootView.findViewById(R.id.clear_mobile_captcha);
        clearCaptchaView.setOnClickListener(this);
        captchaEdit = (EditText) rootView.findViewById(R.id.captcha_edit);
        captchaEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        captchaEdit.addTextChangedListener(new CaptchaTextWatcher(this));
        loginButton = (Button) rootView.findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);
        rootView.findViewById(R.id.btnQQLogin).setOnClickListener(this);
        rootView.findViewById(R.id.btnWeChatLogin).setOnClickListener(this);
        rootView.findViewById(R.id.btnWeiboLogin).setOnClickListener(this);
        rootView.findViewById(R.id.btnSpecialLogin).setOnClickListener(this);
        // This needs the presenter, so the button is hidden only if setPresenter ran before
        // onCreateView. Otherwise the method returns and the button stays visible.
        hideSpecialLoginIfUnavailable();
        progressLayout = rootView.findViewById(R.id.progressBar_layout);
        countDownTimer = LoginUtils.createCountDownTimer(getCaptchaText);
        loginInProgress = false;
        // Passing false hides the progress layout; the login button is not touched.
        showProgressEnableLoginButton(false);
    }

    private void showMobileLogin() {
        showType = 0;
        LoginUtils.resetFocus(mobileLayout, mobileEdit);
        backView.setVisibility(View.INVISIBLE);
        mobileLayout.setVisibility(View.VISIBLE);
        captchaLayout.setVisibility(View.INVISIBLE);
        mobileText.setVisibility(View.INVISIBLE);
        errorText.setVisibility(View.INVISIBLE);
        mobileText.setText(null);
        loginButton.setText(activity.getResources().getText(R.string.resend_code));
        // Prefills the last mobile number stored in the activity's private preferences, with
        // separators inserted.
        String lastMobile = activity.getPreferences(Context.MODE_PRIVATE).getString("lastMobile", null);
        if (!TextUtils.isEmpty(lastMobile)) {
            String formated = LoginUtils.formatMobileNumber(lastMobile, LoginUtils.SPACE);
            mobileEdit.setText(formated);
        }
        hideKeyboard();
        updateClearButtons();
        // Uses the current field text, so a restored number makes the login button active at once.
        updateLoginButton(mobileEdit.getText().toString());
    }


    private void showCaptchaLogin() {
        showType = 1;
        backView.setVisibility(View.VISIBLE);
        mobileLayout.setVisibility(View.INVISIBLE);
        captchaLayout.setVisibility(View.VISIBLE);
        mobileText.setVisibility(View.VISIBLE);
        // The number is shown raw, without the separators used in the edit field.
        String lastMobile = activity.getPreferences(Context.MODE_PRIVATE).getString("lastMobile", null);
        mobileText.setText(lastMobile);
        errorText.setVisibility(View.INVISIBLE);
        captchaEdit.setText(null);
        captchaEdit.requestFocus();
        loginButton.setText(activity.getResources().getText(R.string.submit));
        // Disables the resend control and starts the countdown each time code mode is shown.
        startCountDown();
        hideKeyboard();
        updateClearButtons();
        // The code field was just cleared, so the login button starts inactive.
        updateLoginButton(null);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each click is wrapped in the trace engine's enter and exit calls. Ids not listed here
        // fall through with no action.
        switch (v.getId()) {
            case R.id.btnWeiboLogin:
                onWeiboLogin(v);
                break;
            case R.id.btnQQLogin:
                onQQLogin(v);
                break;
            case R.id.btnWeChatLogin:
                onWeChatLogin(v);
                break;
            case R.id.ImageBack:
                onBackClicked();
                break;
            case R.id.ImageClose:
                // Close reports completed as false, while handleLoginFinish reports true.
                if (loginListener != null) {
                    loginListener.onCloseLoginUI(false);
                }
                break;
            case R.id.btnLogin:
                onLoginClicked();
                break;
            case R.id.btnSpecialLogin:
                onSpecialLogin(v);
                break;
            case R.id.clear_mobile:
                clearMobile();
                break;
            case R.id.getCaptchaTextView:
                // Resend asks for a new code without an image code.
                requestCaptcha(null);
                break;
            case R.id.clear_mobile_captcha:
                clearCaptcha();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onBackClicked() {
        // Back does nothing in mobile mode.
        if (1 == showType) {
            showMobileLogin();
        }
    }

    private void clearMobile() {
        mobileEdit.setText(null);
        mobileNumber = null;
    }

    private void clearCaptcha() {
        captchaEdit.setText(null);
        captchaCode = null;
    }

    private void onLoginClicked() {
        // In mobile mode the login button asks for a code; in code mode it submits the code.
        if (showType == 0) {
            requestCaptcha(null);
        } else {
            submitCaptchaLogin();
        }

    }

    /**
     * Sends a code request for mobileNumber. In mobile mode it first validates the field and stops
     * on a bad number. In code mode it reuses the number validated earlier and puts the resend
     * control into its loading state. Both modes then call requestMobileCaptcha with the given
     * image code, which is null from both click paths.
     */
    private void requestCaptcha(String captachaImageCode) {
        if (showType == 0) {
            if (!validateMobile()) {
                return;
            } else {
                presenter.checkMobile(mobileNumber);
                showProgressEnableLoginButton(true);
                presenter.checkMobile(mobileNumber);
            }
        } else {
            getCaptchaText.setText(R.string.mobile_captcha_loading);
            getCaptchaText.setEnabled(false);
            showProgressEnableLoginButton(false);
            getCaptchaText.setTextColor(activity.getResources().getColor(R.color.text_grey));
            errorText.setVisibility(View.INVISIBLE);
        }
        presenter.requestMobileCaptcha(captachaImageCode, mobileNumber);
    }

    private void submitCaptchaLogin() {
        if (validateCaptcha()) {
            errorText.setVisibility(View.INVISIBLE);
            // Set before the request so that a failure reported through handleLoginCancel is shown
            // in errorText.
            loginInProgress = true;
            presenter.loginWithMobile(mobileNumber, captchaCode);
        }
    }


    private boolean validateMobile() {
        String rawNumber = mobileEdit.getText().toString();
        // The check runs on the digits with separators stripped, while mobileNumber also gets the
        // country code prefix.
        rawNumber = rawNumber.replaceAll(LoginUtils.SPACE, "");
        mobileNumber = LoginUtils.COUNTRY_CODE_CHINA + rawNumber;
        return LoginUtils.checkMobile(rawNumber);
    }

    private boolean validateCaptcha() {
        captchaCode = captchaEdit.getText().toString();
        return LoginUtils.checkCode(captchaCode);
    }


    public void onWeChatLogin(View v) {
        presenter.onWeChatLogin();

    }

    public void onQQLogin(View v) {
        presenter.onQQLogin();
    }

    public void onWeiboLogin(View v) {
        presenter.onWeiboLogin();
    }

    public void onSpecialLogin(View v) {
        presenter.onSpecialLogin();
    }

    private LightLoginListener loginListener = null;

    public static interface LightLoginListener {
        public void onCloseLoginUI(boolean completed);

        public void onShowImageCaptcha(String mobileNumber);

    }

    /**
     * attachView links the presenter back to this view.
     */
    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        setOnDoneListener(presenter);
    }


    public void setOnDoneListener(LoginContract.Presenter presenter) {
        this.presenter = presenter;
        // Gives the presenter this view back so it can call the View2 methods.
        this.presenter.attachView(this);
    }


    public void hideSpecialLoginIfUnavailable() {
        if (presenter == null) {
            return;
        }
        // Only the presenter's answer decides the button's visibility; NoSpecialLoginPresenter
        // always hides it.
        if (!presenter.shouldShowSpecialLogin()) {
            View specialLoginView = rootView.findViewById(R.id.btnSpecialLogin);
            if (specialLoginView != null) {
                specialLoginView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void loginStart() {
        hideKeyboard();
        // Passing true shows the progress layout while the login runs.
        showProgressEnableLoginButton(true);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) HipuApplication.getInstanceApplication()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, and in that case the
        // keyboard is left as it is.
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void showProgressEnableLoginButton(boolean enable) {
        if (enable) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleLoginFinish() {
        if (loginListener != null) {
            loginListener.onCloseLoginUI(true);
        }
    }

    @Override
    public void handleLoginCancel(String failReason) {
        // Failures reported before a code login was submitted are not shown.
        if (loginInProgress) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(failReason);
        }
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int errorCode, String errorString) {

        // In mobile mode the spinner started by the request is hidden before switching to code
        // mode.
        if (showType == 0) {
            showProgressEnableLoginButton(false);
        }

        // Switches to code mode, clears the code field and restarts the countdown.
        showCaptchaLogin();
        getCaptchaText.setTextColor(activity.getResources().getColor(R.color.text_grey));
        getCaptchaText.setEnabled(false);
        // Called on success too, with the codes the presenter passed in.
        LoginUtils.showSendCodeError(errorCode, errorString);
    }

    @Override
    public void handleGetMobileCaptchaFail(int errorCode, String errorString, String address) {
        if (showType == 0) {
            showProgressEnableLoginButton(false);
        }

        // Error 220 with a listener hands the number to the host to show an image captcha. Any
        // other case shows the error through LoginUtils.
        if (errorCode == 220 && loginListener != null) {
            loginListener.onShowImageCaptcha(mobileNumber);
        } else {
            LoginUtils.showSendCodeError(errorCode, errorString);
        }
        // In code mode, put the resend control back the way the finished countdown leaves it.
        if (showType == 1 && countDownTimer != null) {
            countDownTimer.onFinish();
        }
    }


    private void startCountDown() {
        getCaptchaText.setTextColor(activity.getResources().getColor(R.color.text_grey));
        getCaptchaText.setEnabled(false);
        // Rebuilds the timer when onDetach has nulled it.
        if (countDownTimer != null) {
            countDownTimer.start();
        } else {
            countDownTimer = LoginUtils.createCountDownTimer(getCaptchaText);
            countDownTimer.start();
        }
    }

    /**
     * Only the clear button of the current mode's field is updated; the other button keeps its
     * state.
     */
    final void updateClearButtons() {
        if (showType == 0) {
            if (0 == mobileEdit.getText().length()) {
                clearMobileView.setVisibility(View.GONE);
            } else {
                clearMobileView.setVisibility(View.VISIBLE);
            }
        } else {
            if (0 == captchaEdit.getText().length()) {
                clearCaptchaView.setVisibility(View.GONE);
            } else {
                clearCaptchaView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any non-empty text gives the active background, and empty or null text gives the inactive
     * one. The length is not checked against a valid number.
     */
    private void updateLoginButton(CharSequence s) {
        int inputLength = 0;
        if (!TextUtils.isEmpty(s)) {
            inputLength = s.toString().length();
        }
        if (0 == inputLength) {
            LoginUtils.setButtonBackground(loginButton, false);
        } else {
            LoginUtils.setButtonBackground(loginButton, true);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        loginListener = (LightLoginListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the countdown from updating a detached view; startCountDown recreates it if
        // needed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Dropping the listener stops later presenter callbacks from reaching the old activity.
        this.loginListener = null;
    }
}
