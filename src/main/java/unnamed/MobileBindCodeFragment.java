/*
 * Second step of binding a mobile number. It takes the new and old numbers, captcha and flags from
 * its arguments, shows where the code was sent, and collects the code plus a password when the
 * signed-in account's own number is being changed. Resending calls changeBoundMobile or bindMobile
 * with ResendCallback, which restarts the countdown. Submitting validates the input, shows
 * progress and posts a VerifyBindRunnable through ThreadUtils.postToDaemon; its callback clears
 * loading and reports success to finishListener. The submitting flag blocks both submit and resend
 * while a verify request runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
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
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

@NBSInstrumented
public class MobileBindCodeFragment extends ChannelFragment implements View.OnClickListener {
    private static final String TAG = MobileBindCodeFragment.class.getSimpleName();

    /**
     * Must be non-null and at least two characters long, because initViews splits it after the
     * second character for the phone label.
     */
    String newMobile = null;
    private String oldMobile = null;
    private String captcha = null;
    /**
     * Set by validateInput and read by VerifyBindRunnable, so they only hold current values after
     * a check has passed.
     */
    String code = null;
    String password = null;
    private boolean needResendApi = false;

    boolean changeMobile = false;// 修改绑定手机号

    /**
     * ResendCallback restarts it after each resend; onDestroy cancels it and sets it to null.
     */
    CountDownTimer countDownTimer = null;

    private Button submitButton = null;
    private TextView resendView = null;

    private EditText codeEdit = null;
    private EditText passwordEdit = null;

    // 需要加阴影rect的view
    View codeLayout = null;
    View passwordLayout = null;
    View[] layouts = new View[2];


    private ImageView showPwdIcon = null;
    private View showPwdView = null;
    private boolean passwordVisible = false;

    /**
     * True from submit until VerifyBindCallback clears it; while it is true, submit and resendCode
     * return at once.
     */
    boolean submitting = false;

    private View progressLayout = null;

    OnFinishListener finishListener = null;

    private UserApi.StringCallback apiCallback = new ResendCallback(this);
    /**
     * Chooses changeBoundMobile over bindMobile on resend, and is the first condition for
     * changeMobile.
     */
    private boolean showChangeMobile = false;

    // Lets the callbacks in this package toggle the loading state.
    static void setLoadingState(MobileBindCodeFragment fragment, boolean loading) {
        fragment.setLoading(loading);
    }

    public void setOnDoneListener(OnFinishListener listener) {
        finishListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_mobile_bind_step2, container, false);

        Bundle args = getArguments();
        // initViews needs these values: it always calls substring on newMobile, and calls
        // equalsIgnoreCase on oldMobile when showChangeMobile is true.
        if (args != null) {
            newMobile = args.getString("newMobile");
            oldMobile = args.getString("oldMobile");
            captcha = args.getString("captcha");
            needResendApi = args.getBoolean("need_resend_api_to_get_mobile_code");
            showChangeMobile = args.getBoolean("showChangeMobile");
        }

        initViews(contentView);
        return contentView;
    }

    private void initViews(View contentView) {
        progressLayout = contentView.findViewById(R.id.progressBar_layout);
        codeEdit = (EditText) contentView.findViewById(R.id.code);
        // First of two watchers on codeEdit; CodeTextWatcherSecond is added once the password
        // views exist.
        codeEdit.addTextChangedListener(new CodeTextWatcherFirst(this));
        codeEdit.setOnFocusChangeListener(new CodeLayoutFocusListener(this));
        submitButton = (Button) contentView.findViewById(R.id.btnFinish);
        submitButton.setOnClickListener(this);
        resendView = (TextView) contentView.findViewById(R.id.resendcode);
        resendView.setEnabled(false);
        setResendEnabled(false);
        countDownTimer = LoginUtils.createCountDownTimer(resendView);
        // The first label shows whole seconds; for example, a timeoutMillis of 60000 would show
        // 60.
        resendView.setText(getResources().getString(R.string.mobile_captcha_count_down_txt,
                Long.toString(UserApi.timeoutMillis / 1000L)));
        resendView.setOnClickListener(this);
        countDownTimer.start();

        codeLayout = contentView.findViewById(R.id.code_layout);
        passwordLayout = contentView.findViewById(R.id.password_layout);
        layouts[0] = codeLayout;
        layouts[1] = passwordLayout;

        Account2 account = GlobalDataCache.getInstance().getAccount();

        // The short-circuit leaves oldMobile unread when showChangeMobile is false, and the match
        // ignores case.
        changeMobile = showChangeMobile && oldMobile.equalsIgnoreCase(account.username);
        if (changeMobile) {
            passwordLayout.setVisibility(View.VISIBLE);
        } else {
            passwordLayout.setVisibility(View.GONE);
        }
        showPwdView = contentView.findViewById(R.id.showPwd);
        showPwdView.setOnClickListener(this);

        // This is the same id as showPwdView, so it sets the click listener on that view a second
        // time.
        showPwdIcon = (ImageView) contentView.findViewById(R.id.showPwd);
        showPwdIcon.setOnClickListener(this);
        passwordEdit = (EditText) contentView.findViewById(R.id.password);

        passwordEdit.setOnFocusChangeListener(new PasswordLayoutFocusListener(this));
        // The phone label below splits newMobile after two characters, so 1234567 shows as "+ 12
        // 34567".
        codeEdit.addTextChangedListener(new CodeTextWatcherSecond(this));

        ((TextView) contentView.findViewById(R.id.wesentcodetoyou))
                .setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));

        ((TextView) contentView.findViewById(R.id.phonetextview))
                .setText("+ " + newMobile.substring(0, 2) + " " + newMobile.substring(2, newMobile.length()));
        // Starts idle, with submitting false and progress hidden, before the initial highlight and
        // focus are set.
        setLoading(false);
        hideKeyboard();
        LoginUtils.highlightBox(layouts, null);
        LoginUtils.resetFocus(codeLayout, codeEdit);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.resendcode:
                // Tapping resendcode resends the code.
                resendCode();
                break;
            case R.id.showPwd:
                onShowPwd();
                break;
            case R.id.btnFinish:
                submit();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The selection is read before the method swap and restored after it, so the cursor keeps its
     * place; a null method shows plain text.
     */
    private void onShowPwd() {
        int startPos = passwordEdit.getSelectionStart();
        int endPos = passwordEdit.getSelectionEnd();
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            passwordEdit.setTransformationMethod(null);
            showPwdIcon.setImageResource(R.drawable.register_display_icon_h);
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwdIcon.setImageResource(R.drawable.register_display_icon);
        }
        passwordEdit.setSelection(startPos, endPos);
    }

    /**
     * Sets submitting before posting the runnable, so a second tap is dropped until the callback
     * clears it.
     */
    private void submit() {
        if (submitting) {
            return;
        }
        if (validateInput()) {
            hideKeyboard();
            setLoading(true);
            ThreadUtils.postToDaemon(new VerifyBindRunnable(this));
        }
    }
    /**
     * The only place that writes submitting; VerifyBindCallback reaches it through
     * setLoadingState.
     */
    private void setLoading(boolean isLoading) {
        submitting = isLoading;
        if (submitting) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The timer is not started here: ResendCallback restarts it on both success and error.
     */
    private void resendCode() {
        if (submitting) {
            return;
        }
        resendView.setEnabled(false);

        resendView.setText("重新发送中");
        setResendEnabled(false);
        if (showChangeMobile) {
            UserApi.changeBoundMobile(oldMobile, newMobile, captcha, needResendApi, apiCallback);
        } else {
            UserApi.bindMobile(newMobile, captcha, needResendApi, apiCallback);
        }
    }

    /**
     * With finishListener dropped, a verify result that arrives later calls no onFinish.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (finishListener != null) {
            finishListener = null;
        }
        setLoading(false);
    }

    /**
     * Only restyles the button. For example, code "1234" with an empty password counts as ready
     * without changeMobile but not with it. Clicks still go through validateInput.
     */
    final void updateSubmitButton() {
        String codes = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        if ((!changeMobile && !TextUtils.isEmpty(codes))
                || (changeMobile && !TextUtils.isEmpty(codes) && !TextUtils.isEmpty(password))) {

            LoginUtils.setButtonBackground(submitButton, true);
        } else {
            LoginUtils.setButtonBackground(submitButton, false);
        }
    }

    /**
     * 设置获取验证码的样式 会影响文字颜色和框底色
     */
    private void setResendEnabled(boolean enable) {
        int color = 0;
        if (enable) {
            color = Color.parseColor("#999999");
            resendView.setBackgroundResource(R.drawable.send_identifying_code_button_shape);
        } else {
            color = Color.parseColor("#222222");
            resendView.setBackgroundResource(R.drawable.resend_identifying_code_button_shape);
        }
        resendView.setTextColor(color);
    }

    /**
     * Toasts the first failure, checked in this order: empty code, code under four characters,
     * then, in change-mobile mode, an empty password or one under six characters. For example,
     * code "123" fails on length before the password is read.
     */
    private boolean validateInput() {
        code = codeEdit.getText().toString();
        boolean isValidated = false;
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getString(R.string.code_is_empty), false);
        } else if (code.length() < 4) {
            ToastUtil.show(getString(R.string.code_length_wrong), false);
        } else if (changeMobile) {
            password = passwordEdit.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show(getString(R.string.password_is_empty), false);
            } else if (password.length() < 6) {
                ToastUtil.show(getString(R.string.pass_length_wrong), false);
            } else {
                isValidated = true;
            }
        } else {
            isValidated = true;
        }
        return isValidated;
    }

    /**
     * Does nothing until initViews has set codeEdit.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) HipuApplication.getInstanceApplication()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (codeEdit != null) {
            imm.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
        }
    }

    /**
     * VerifyBindCallback calls onFinish(true) after a status-0 result.
     */
    public interface OnFinishListener {

        void onFinish(boolean changedMobile);
    }
}
