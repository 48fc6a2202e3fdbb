package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BindSocialSwipeListener;
import unnamed.GlobalDataCache;
import unnamed.LogoutDialogListener;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import unnamed.SocialBindTask;
import unnamed.SocialBindToggleListener;
import unnamed.SocialLoginCallback;
import unnamed.UnbindSocialDialogListener;
import unnamed.UnbindWeiboClickListener;
import unnamed.WeiboHelper;
import unnamed.WeiboLogin;

/**
 * The social-account binding page: one Weibo row that binds the account through a Weibo login
 * (mode 1) or, when bound, asks before unbinding. A swipe back leaves the page.
 */
public class BindSocialActivity extends HipuBaseAppCompatActivity {
    /** The token source of a Weibo token in Account2. */
    private static final int WEIBO_TOKEN = 0;
    private TextView weiboState;
    private WeiboLogin weiboLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_social_activity);
        ((SwipableVerticalLinearLayout) findViewById(R.id.bind_social_root))
                .setOnSwipingListener(new BindSocialSwipeListener(this));
        weiboState = (TextView) findViewById(R.id.bind_social_weibo_state);
        findViewById(R.id.bind_social_weibo).setOnClickListener(new UnbindWeiboClickListener(this));
        weiboState.setOnClickListener(new SocialBindToggleListener(this));
        if (getIntent().getBooleanExtra("autoBind", false)) {
            new BindHelper(this).post();
        }
        h(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (weiboLogin != null) {
            weiboLogin.handleAuthResult(requestCode, resultCode, data);
        }
    }

    public void onBack(View view) {
        finish();
    }

    /** Starts binding the current account to Weibo. */
    public void doBind() {
        weiboLogin = new WeiboLogin(this);
        weiboLogin.setLoginListener(new SocialLoginCallback(this, false));
        weiboLogin.startLogin(1);
    }

    /** True when the account holds a Weibo token. */
    public static boolean a(BindSocialActivity activity) {
        return GlobalDataCache.getInstance().getAccount().hasToken(WEIBO_TOKEN);
    }

    /** Asks before unbinding Weibo from the account. */
    public static void b(BindSocialActivity activity) {
        activity.confirm(R.string.unbind_weibo_confirm, new UnbindSocialDialogListener(activity));
    }

    public static void c(BindSocialActivity activity) {
        activity.doBind();
    }

    /** Asks before removing the still valid Weibo token from the account. */
    public static void d(BindSocialActivity activity) {
        activity.confirm(R.string.unbind_weibo_confirm, new LogoutDialogListener(activity));
    }

    public static void e(BindSocialActivity activity) {
        activity.doBind();
    }

    /** The login under way, or null. */
    public static WeiboLogin f(BindSocialActivity activity) {
        return activity.weiboLogin;
    }

    /** The login is over. */
    public static void g(BindSocialActivity activity) {
        activity.weiboLogin = null;
    }

    /** Refills the Weibo row from the account and the stored token. */
    public static void h(BindSocialActivity activity) {
        activity.weiboState.setText(a(activity) || WeiboHelper.isTokenValid(activity)
                ? R.string.weibo_bound : R.string.weibo_unbound);
    }

    /** Authorized: the account is refilled by h. */
    public static void i(BindSocialActivity activity) {
        activity.weiboLogin = null;
    }

    private void confirm(int messageId, SimpleDialog.SimpleDialogListener listener) {
        new SimpleDialog.SimpleDialogBuilder()
                .setMessage(getString(messageId))
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.ok))
                .setListener(listener)
                .build(this)
                .show();
    }

    /** Posts one bind of the page to the main thread; only one bind runs at a time. */
    public static class BindHelper {
        private static final AtomicBoolean binding = new AtomicBoolean(false);
        private final WeakReference<Activity> activityRef;

        public BindHelper(BindSocialActivity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        public void post() {
            if (!binding.get()) {
                new Handler(Looper.getMainLooper()).post(new SocialBindTask(this));
            }
        }

        public static WeakReference<Activity> a(BindHelper helper) {
            return helper.activityRef;
        }

        public static AtomicBoolean b() {
            return binding;
        }
    }
}
