package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.richmanrace.QuitLoginDialog;

import unnamed.AccountLoginModeClickListener;
import unnamed.ActivityResultHandler;
import unnamed.ClearInputClickListener;
import unnamed.FirstFieldFocusListener;
import unnamed.LoginContract;
import unnamed.LoginPosition;
import unnamed.LoginPresenter;
import unnamed.LoginUtils;
import unnamed.NoSpecialLoginPresenter;
import unnamed.PhoneLoginModeClickListener;
import unnamed.PhoneNumberTextWatcher;
import unnamed.QuitLoginDialogListener;
import unnamed.SecondFieldFocusListener;

/**
 * The full login screen: a mobile number with an SMS code, or an account with a password, chosen
 * by the two mode tabs. A caller that passes an ActivityResultHandler hears the outcome: onResult
 * after a login, onCancel when the screen closes without one.
 */
public class NormalLoginActivity extends HipuBaseAppCompatActivity implements LoginContract.View2 {

    private static ActivityResultHandler pendingHandler;

    private LoginPresenter presenter;
    private String loginType = LoginUtils.DEFAULT_LOGIN_MODE;
    private String account;
    private boolean formatting;
    private boolean loggedIn;
    private boolean bindMode;

    private View rootView;
    private View accountLayout;
    private View passwordLayout;
    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView phoneModeTab;
    private TextView accountModeTab;
    private TextView getCodeView;
    private Button loginButton;
    private View progressLayout;

    public static void launch(Context context, LoginPosition position, boolean bindMode) {
        launch(context, position, bindMode, false);
    }

    public static void launch(Context context, LoginPosition position, boolean bindMode, boolean newTask) {
        Intent intent = new Intent(context, NormalLoginActivity.class);
        intent.putExtra("login_position", position == null ? null : position.getPosition());
        intent.putExtra("bind_mode", bindMode);
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchActivityWithListener(Context context, ActivityResultHandler handler, int requestCode, LoginPosition position) {
        pendingHandler = handler;
        launch(context, position, false);
    }

    /** Opens in code mode with the mobile number filled in. */
    public static void launchWithVCode(Context context, String mobile, ActivityResultHandler handler, int requestCode, LoginPosition position) {
        pendingHandler = handler;
        Intent intent = new Intent(context, NormalLoginActivity.class);
        intent.putExtra("login_position", position == null ? null : position.getPosition());
        intent.putExtra(LoginUtils.KEY_VCODE, mobile);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_login_layout);
        bindMode = getIntent().getBooleanExtra("bind_mode", false);
        presenter = new NoSpecialLoginPresenter(this, this, getIntent().getStringExtra("login_position"));

        rootView = findViewById(R.id.normal_login_root);
        accountLayout = findViewById(R.id.account_layout);
        passwordLayout = findViewById(R.id.password_layout);
        accountEdit = (EditText) findViewById(R.id.account_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        phoneModeTab = (TextView) findViewById(R.id.phone_login_mode);
        accountModeTab = (TextView) findViewById(R.id.account_login_mode);
        getCodeView = (TextView) findViewById(R.id.getCaptchaTextView);
        loginButton = (Button) findViewById(R.id.btnLogin);
        progressLayout = findViewById(R.id.progressBar_layout);

        accountEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));
        accountEdit.setOnFocusChangeListener(new FirstFieldFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new SecondFieldFocusListener(this));
        findViewById(R.id.clear_account).setOnClickListener(new ClearInputClickListener(this));
        phoneModeTab.setOnClickListener(new PhoneLoginModeClickListener(this));
        accountModeTab.setOnClickListener(new AccountLoginModeClickListener(this));
        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mobileNumber();
                if (LoginUtils.checkMobile(mobile)) {
                    presenter.checkMobile(LoginUtils.MOBILE_PREFIX + mobile);
                    presenter.requestMobileCaptcha(null, LoginUtils.MOBILE_PREFIX + mobile);
                }
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.ImageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String vcodeMobile = getIntent().getStringExtra(LoginUtils.KEY_VCODE);
        if (!TextUtils.isEmpty(vcodeMobile)) {
            loginType = LoginUtils.KEY_MOBILE_FAST_LOGIN_TYPE;
        }
        refreshLoginTypeViews(this);
        if (!TextUtils.isEmpty(vcodeMobile)) {
            accountEdit.setText(vcodeMobile);
        }
        showProgressEnableLoginButton(false);
    }

    private String mobileNumber() {
        return accountEdit.getText().toString().replace(LoginUtils.SPACE, "");
    }

    private void login() {
        String password = passwordEdit.getText().toString();
        if (LoginUtils.KEY_MOBILE_FAST_LOGIN_TYPE.equalsIgnoreCase(loginType)) {
            String mobile = mobileNumber();
            if (LoginUtils.checkMobile(mobile) && LoginUtils.checkCode(password)) {
                showProgressEnableLoginButton(true);
                presenter.loginWithMobile(LoginUtils.MOBILE_PREFIX + mobile, password);
            }
        } else {
            account = accountEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                showProgressEnableLoginButton(true);
                presenter.loginWithAccount(account, password);
            }
        }
    }

    @Override
    public int getPageEnumId() {
        return Page.PageNormalLogin;
    }

    @Override
    public void onBackPressed() {
        // A bind asks before giving up; a plain login just closes.
        if (bindMode && !loggedIn && rootView.findViewWithTag("quit_login_dlg_tag") == null) {
            new QuitLoginDialog(this, true, new QuitLoginDialogListener(this)).show();
            return;
        }
        quitLogin(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    // LoginContract.View2

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = (LoginPresenter) presenter;
    }

    @Override
    public boolean isAlive() {
        return !isFinishing();
    }

    @Override
    public void loginStart() {
        showProgressEnableLoginButton(true);
    }

    @Override
    public void showProgressEnableLoginButton(boolean progressEnable) {
        progressLayout.setVisibility(progressEnable ? View.VISIBLE : View.GONE);
        loginButton.setEnabled(!progressEnable);
    }

    @Override
    public void handleLoginFinish() {
        loggedIn = true;
        ActivityResultHandler handler = pendingHandler;
        pendingHandler = null;
        setResult(RESULT_OK);
        if (handler != null) {
            handler.onResult(new Intent());
        }
        super.finish();
    }

    @Override
    public void handleLoginCancel(String errorString) {
        showProgressEnableLoginButton(false);
        LoginUtils.showLoginError(-1, errorString);
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int errorCode, String errorString) {
        getCodeView.setEnabled(false);
        LoginUtils.createCountDownTimer(getCodeView).start();
    }

    @Override
    public void handleGetMobileCaptchaFail(int errorCode, String errorString, String mobileNumber) {
        LoginUtils.showSendCodeError(errorCode, errorString);
    }

    // Reached by the listeners of this screen.

    public static String getLoginType(NormalLoginActivity activity) {
        return activity.loginType;
    }

    public static void setLoginType(NormalLoginActivity activity, String type) {
        activity.loginType = type;
    }

    public static LoginPresenter getLoginPresenter(NormalLoginActivity activity) {
        return activity.presenter;
    }

    /** Mobile mode shows the code button and a code field; account mode a password field. */
    public static void refreshLoginTypeViews(NormalLoginActivity activity) {
        boolean mobile = LoginUtils.KEY_MOBILE_FAST_LOGIN_TYPE.equalsIgnoreCase(activity.loginType);
        activity.phoneModeTab.setSelected(mobile);
        activity.accountModeTab.setSelected(!mobile);
        activity.getCodeView.setVisibility(mobile ? View.VISIBLE : View.GONE);
        activity.accountEdit.setHint(mobile ? R.string.login_hint_mobile : R.string.login_hint_account);
        activity.passwordEdit.setHint(mobile ? R.string.login_hint_code : R.string.login_hint_password);
        activity.accountEdit.setText(null);
        activity.passwordEdit.setText(null);
    }

    public static EditText getAccountEdit(NormalLoginActivity activity) {
        return activity.accountEdit;
    }

    public static void setAccount(NormalLoginActivity activity, String account) {
        activity.account = account;
    }

    public static void highlightInput(NormalLoginActivity activity, View current) {
        LoginUtils.highlightBox(new View[]{activity.accountLayout, activity.passwordLayout}, current);
    }

    public static View getAccountLayout(NormalLoginActivity activity) {
        return activity.accountLayout;
    }

    public static View getPasswordLayout(NormalLoginActivity activity) {
        return activity.passwordLayout;
    }

    public static boolean isFormatting(NormalLoginActivity activity) {
        return activity.formatting;
    }

    public static void setFormatting(NormalLoginActivity activity, boolean formatting) {
        activity.formatting = formatting;
    }

    /** The login button is active only while the account field holds something. */
    public static void onAccountInputChanged(NormalLoginActivity activity) {
        LoginUtils.setButtonBackground(activity.loginButton, activity.accountEdit.length() > 0);
    }

    public static View getDialogParentView(NormalLoginActivity activity) {
        return activity.rootView.getParent() instanceof View ? (View) activity.rootView.getParent() : null;
    }

    public static ViewGroup getDialogParentGroup(NormalLoginActivity activity) {
        return (ViewGroup) activity.rootView.getParent();
    }

    public static View getDialogRootView(NormalLoginActivity activity) {
        return activity.rootView;
    }

    /** Closes the screen without a login; a waiting caller hears onCancel. */
    public static void quitLogin(NormalLoginActivity activity) {
        ActivityResultHandler handler = pendingHandler;
        pendingHandler = null;
        if (!activity.loggedIn) {
            activity.presenter.cancelLogin();
        }
        if (handler != null) {
            handler.onCancel();
        }
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }
}
