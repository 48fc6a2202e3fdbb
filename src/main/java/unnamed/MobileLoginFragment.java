/*
 * Shows the phone-number and SMS-code login screen and drives it through a LoginContract
 * presenter. Button clicks validate the fields, which also fills mobileNumber and captchaCode, and
 * then ask the presenter to check the number, request a code or log in. The presenter answers
 * through the View2 methods, which update the progress indicator, the error text and the code
 * button. The host learns the outcome only through LoginUiCallback: true after a finished login,
 * false when the user gives up, plus a request to show an image captcha. setPresenter must run
 * before the code or login buttons are used, and onDestroy stops the countdown and drops the
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;

@NBSInstrumented
public class MobileLoginFragment extends BaseFragment implements
        android.view.View.OnClickListener, LoginContract.View2 {

    private static String tag = MobileLoginFragment.class
            .getSimpleName();

    /**
     * Set by attachPresenter, which also registers this fragment as the presenter's view.
     */
    private LoginContract.Presenter presenter;

    /**
     * These views and inputLayouts are package-private so the focus listeners can pass them to
     * LoginUtils.updateInputBoxes.
     */
    LinearLayout mobileLayout;
    EditText mobileEdit;
    View clearMobileView;
    RelativeLayout captchaLayout;
    EditText captchaEdit;
    View clearCaptchaView;

    private TextView getCaptchaView;
    private TextView errorView;

    private TextView leftButton;
    private TextView rightButton;
    private View progressLayout;

    private Activity activity;
    /**
     * Hold the values read by the last isMobileValid and isCaptchaValid calls. mobileNumber
     * carries the country code prefix and is also passed on when an image captcha is requested.
     */
    private String mobileNumber, captchaCode;
    /**
     * Index 0 is the mobile layout and index 1 the captcha layout; both are filled in initViews
     * before the focus listeners are attached.
     */
    View[] inputLayouts = new View[2];
    private CountDownTimer countDownTimer = null;
    private String reminderText = LoginUtils.FAST_LOGIN_HINT;
    private TextView reminderView;
    /**
     * MobileLoginTextWatcher sets this while it rewrites the mobile field, so the change its own
     * setText triggers is skipped.
     */
    boolean isFormatting = false;

    /**
     * Null until setOnDoneListener is called, and null again after onDestroy. Every use checks for
     * null, so results that arrive later reach no host.
     */
    private LoginUiCallback callback = null;


    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.attachPresenter(presenter);
    }

    public interface LoginUiCallback {
        /**
         * @param result true: login successful; false: user quits login.
         */
        void onCloseLoginUI(boolean result);
        void onShowImageCaptcha(String mobile);
    }

    public void setOnDoneListener(LoginUiCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        activity = getActivity();
        View rootView = inflater.inflate(R.layout.mobile_login_layout, container, false);
        Bundle args = getArguments();
        // A missing argument, or a null or empty string, leaves the built-in hint in place.
        if (null != args) {
            reminderText = args.getString("light_login_reminderString");
        }
        if (TextUtils.isEmpty(reminderText)) {
            reminderText = LoginUtils.FAST_LOGIN_HINT;
        }
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        reminderView = (TextView) rootView.findViewById(R.id.loginReminder);
        reminderView.setText(reminderText);
        errorView = (TextView) rootView.findViewById(R.id.errorDescribe);
        errorView.setVisibility(View.INVISIBLE);

        mobileLayout = (LinearLayout) rootView.findViewById(R.id.mobile_layout);
        mobileEdit = (EditText) rootView.findViewById(R.id.mobile_edit);
        mobileEdit.addTextChangedListener(createMobileWatcher());
        clearMobileView = rootView.findViewById(R.id.clear_mobile);
        clearMobileView.setOnClickListener(this);

        captchaLayout = (RelativeLayout) rootView.findViewById(R.id.captcha_layout);
        getCaptchaView = (TextView) rootView.findViewById(R.id.getCaptchaTextView);
        getCaptchaView.setOnClickListener(this);
        clearCaptchaView = rootView.findViewById(R.id.clear_captcha);
        clearCaptchaView.setOnClickListener(this);
        captchaEdit = (EditText) rootView.findViewById(R.id.captcha_edit);
        captchaEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        captchaEdit.addTextChangedListener(new MobileLoginCaptchaTextWatcher(this));

        inputLayouts[0] = mobileLayout;
        inputLayouts[1] = captchaLayout;
        mobileEdit.setOnFocusChangeListener(new MobileFocusListener(this));
        captchaEdit.setOnFocusChangeListener(new CaptchaFocusListener(this));

        // Both fields start with their focus reset and no box highlighted; after that,
        // highlighting follows focus through the two listeners.
        LoginUtils.resetFocus(mobileLayout, mobileEdit);
        LoginUtils.resetFocus(captchaLayout, captchaEdit);
        LoginUtils.updateInputBoxes(inputLayouts, null, false);

        leftButton = (TextView) rootView.findViewById(R.id.left_button);
        leftButton.setOnClickListener(this);
        rightButton = (TextView) rootView.findViewById(com.wellatro.ad.R.id.right_button);
        rightButton.setOnClickListener(this);
        rightButton.setTextColor(ResourceUtil.getColor2(SkinManager.getInstance().getPrimaryColor()));
        progressLayout = rootView.findViewById(R.id.progressBar_layout);

        // The timer drives getCaptchaView. It is created here, and startCountdown creates it again
        // if onDestroy has cleared it.
        countDownTimer = LoginUtils.createCountDownTimer(getCaptchaView);


        showProgressEnableLoginButton(false);

        hideKeyboard();

        // This runs after the watchers are attached, so the saved number also passes through
        // MobileLoginTextWatcher.
        SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
        String prev = settings.getString("lastMobile", null);
        if (!TextUtils.isEmpty(prev)) {
            mobileEdit.setText(LoginUtils.formatMobileNumber(prev, LoginUtils.SPACE));
        }
        // Each clear button is shown only when its field has text; the captcha field always starts
        // empty.
        setViewVisibility(mobileEdit.getText().length(), clearMobileView);
        captchaEdit.setText(null);
        setViewVisibility(0, clearCaptchaView);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.left_button:
                closeLoginUi();
                break;

            case com.wellatro.ad.R.id.right_button:
                submitLogin();
                break;

            case R.id.clear_mobile:
                clearMobileInput();
                break;

            case R.id.getCaptchaTextView:
                // A tap on the code button sends no image captcha text.
                requestCaptcha(null);
                break;

            case R.id.clear_captcha:
                clearCaptcha();
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void clearMobileInput() {
        mobileEdit.setText(null);
        mobileNumber = null;
    }

    private void requestCaptcha(String captcha) {
        // An invalid number does nothing. Validation runs first because it sets mobileNumber,
        // which both presenter calls then read; the countdown starts before the request is sent.
        if (isMobileValid()) {
            showProgressEnableLoginButton(false);
            errorView.setVisibility(View.INVISIBLE);
            startCountdown();

            presenter.checkMobile(mobileNumber);
            presenter.requestMobileCaptcha(captcha, mobileNumber);
        }
    }

    private void clearCaptcha() {
        captchaEdit.setText(null);
        captchaCode = null;
    }

    private void closeLoginUi() {
        if (null != callback) {
            // The give-up action is reported only when a host callback is set.
            new ActionReporter.ActionBuilder(ActionMethod.A_ClickGiveupComment).send();
            callback.onCloseLoginUI(false);
        }
    }

    private void submitLogin() {
        if (isInputValid()) {
            presenter.loginWithMobile(mobileNumber, captchaCode);
        }
    }

    private boolean isInputValid() {
        // The && stops at an invalid number, so in that case captchaCode keeps the value from the
        // previous check.
        return isMobileValid() && isCaptchaValid();
    }

    private boolean isMobileValid() {
        // Spaces are stripped before checking, and mobileNumber gets the country code even when
        // the check fails. Example: "12 34" is checked as "1234" and stored as COUNTRY_CODE_CHINA
        // followed by 1234.
        String mobile = mobileEdit.getText().toString().replaceAll(LoginUtils.SPACE, "");
        mobileNumber = LoginUtils.COUNTRY_CODE_CHINA + mobile;
        return LoginUtils.checkMobile(mobile);
    }

    private boolean isCaptchaValid() {
        captchaCode = captchaEdit.getText().toString();
        return LoginUtils.checkCode(captchaCode);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) HipuApplication.getInstanceApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists; the keyboard call is then
        // skipped.
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void attachPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.attachView(this);
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void loginStart() {
        hideKeyboard();
        showProgressEnableLoginButton(true);
    }

    @Override
    public void showProgressEnableLoginButton(boolean show) {
        // progressLayout is null until initViews runs, so calls made before that change nothing.
        if (progressLayout != null) {
            if (show) {
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handleLoginFinish() {
        if (null != callback) {
            callback.onCloseLoginUI(true);
        }
    }

    @Override
    public void handleLoginCancel(String errMsg) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(errMsg);
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int errorCode, String errMsg) {
        LoginUtils.showSendCodeError(errorCode, errMsg);
    }

    @Override
    public void handleGetMobileCaptchaFail(int errorCode, String errMsg, String errUrl) {
        // Code 220 with a host callback hands the current mobileNumber to onShowImageCaptcha. Any
        // other code, or no callback, shows the send-code error.
        if (errorCode == 220 && null != callback) {
            callback.onShowImageCaptcha(mobileNumber);
        }
        else {
            LoginUtils.showSendCodeError(errorCode, errMsg);
        }
    }

    private void startCountdown() {
        // The code button is greyed and disabled while the countdown runs.
        getCaptchaView.setTextColor(activity.getResources()
                .getColor(R.color.text_grey));
        getCaptchaView.setEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.start();
        } else {
            countDownTimer = LoginUtils
                    .createCountDownTimer(getCaptchaView);
            countDownTimer.start();
        }
    }


    /**
     * Shows the view for a non-zero length and sets it to GONE for zero; a null view is ignored.
     * Example: length 3 makes it VISIBLE.
     */
    final void setViewVisibility(int length, View view) {
        if (null != view) {
            if (0 == length) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks on getCaptchaView once the fragment is gone.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        callback = null;
    }

    private TextWatcher createMobileWatcher() {
        return new MobileLoginTextWatcher(this);
    }
}
