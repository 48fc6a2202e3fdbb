package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Account2;
import unnamed.ApiResult;
import unnamed.GlobalDataCache;
import unnamed.LoginRequest;
import unnamed.RegisterEditorActionListener;
import unnamed.RegisterGuestRunnable;
import unnamed.RegisterResultCallback;
import unnamed.TaskListener;
import unnamed.ToastUtil;

/**
 * Registers an account with a user name and password. A guest account is updated in place, else a
 * new account is registered (RegisterGuestRunnable); RegisterResultCallback takes the answer.
 */
public class RegisterActivity extends HipuBaseAppCompatActivity {
    private static final String TAG = RegisterActivity.class.getSimpleName();
    private EditText usernameEdit;
    private EditText passwordEdit;
    private View submitButton;
    private View loadingView;
    private TextView errorText;
    private LoginRequest registerTask;
    private final TaskListener requestParam = new RegisterResultCallback(this);
    private String username;
    private String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        usernameEdit = (EditText) findViewById(R.id.register_username);
        passwordEdit = (EditText) findViewById(R.id.register_password);
        passwordEdit.setOnEditorActionListener(new RegisterEditorActionListener(this));
        loadingView = findViewById(R.id.register_loading);
        errorText = (TextView) findViewById(R.id.register_error);
        submitButton = findViewById(R.id.register_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptRegister();
            }
        });
    }

    public void attemptRegister() {
        username = usernameEdit.getText().toString().trim();
        password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            errorText.setText(R.string.register_fields_empty);
            return;
        }
        errorText.setText(null);
        submitButton.setEnabled(false);
        setLoading(this, true);
        new RegisterGuestRunnable(this).run();
    }

    public static String getTag() {
        return TAG;
    }

    public static void setRequest(RegisterActivity activity, LoginRequest request) {
        activity.registerTask = request;
    }

    public static LoginRequest getRegisterTask(RegisterActivity activity) {
        return activity.registerTask;
    }

    public static TaskListener getRequestParam(RegisterActivity activity) {
        return activity.requestParam;
    }

    public static String getUsername(RegisterActivity activity) {
        return activity.username;
    }

    public static String getPassword(RegisterActivity activity) {
        return activity.password;
    }

    public static View getSubmitButton(RegisterActivity activity) {
        return activity.submitButton;
    }

    public static void setLoading(RegisterActivity activity, boolean loading) {
        activity.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public static void showAccountExists(RegisterActivity activity) {
        activity.errorText.setText(R.string.register_account_exists);
    }

    public static void onRegisterSuccess(RegisterActivity activity, LoginRequest request) {
        Account2 account = request.getAccount();
        if (account != null) {
            account.saveAccount();
            GlobalDataCache.getInstance().setAccount(account);
        }
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static void onRegisterError(RegisterActivity activity, ApiResult response) {
        String message = response.getErrorMessage();
        if (TextUtils.isEmpty(message)) {
            ToastUtil.show(R.string.communication_error, false);
        } else {
            activity.errorText.setText(message);
        }
    }
}
