package com.wellatro.news.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.richmanrace.QuitLoginDialog;

import unnamed.MobileBindCodeFragment;
import unnamed.MobileBindFragment;
import unnamed.QuitLoginCallback;

/**
 * Binding (or changing) the account's mobile number in two steps: the number, then the text
 * message code (MobileBindFragment, MobileBindCodeFragment). The caller's listener hears whether
 * the number was bound; leaving first asks whether to quit.
 */
public class MobileBindActivity extends HipuBaseAppCompatActivity
        implements MobileBindFragment.BindMobileCallback, MobileBindCodeFragment.OnFinishListener {

    /** Hears how a bind that a screen asked for ended. */
    public interface OnBindListener {
        void onBindSuccess();

        void onBindCancel();
    }

    /** Hears how a bind that a page or link asked for ended. */
    public interface BindListener {
        void onBindSuccess();

        default void onBindCancel() {
        }

        default void onBindFailed() {
        }
    }

    private static OnBindListener pendingOnBindListener;
    private static BindListener pendingBindListener;

    /** The code a web page handed over with the number; sent along with the bind. */
    public String mVcode;
    private OnBindListener onBindListener;
    private BindListener bindListener;
    private boolean bound;

    public static void launchWithListener(Context context, boolean showChangeMobile, OnBindListener listener) {
        pendingOnBindListener = listener;
        context.startActivity(new Intent(context, MobileBindActivity.class).putExtra("showChangeMobile", showChangeMobile));
    }

    public static void launchWithVcode(Context context, String vcode, boolean showChangeMobile, BindListener listener) {
        pendingBindListener = listener;
        context.startActivity(new Intent(context, MobileBindActivity.class)
                .putExtra("showChangeMobile", showChangeMobile).putExtra("vcode", vcode));
    }

    public static void launchByRichmanDeeplink(Context context, BindListener listener) {
        launchWithVcode(context, null, false, listener);
    }

    public static View rootViewOf(MobileBindActivity activity) {
        return activity.getWindow().getDecorView();
    }

    public static View parentViewOf(MobileBindActivity activity) {
        return activity.getWindow().getDecorView();
    }

    public static View contentViewOf(MobileBindActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Leaves without a bind: the listener hears the cancel. */
    public static void exitBind(MobileBindActivity activity) {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        onBindListener = pendingOnBindListener;
        bindListener = pendingBindListener;
        mVcode = getIntent().getStringExtra("vcode");
        Object shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (shown instanceof MobileBindCodeFragment) {
            ((MobileBindCodeFragment) shown).setOnDoneListener(this);
            return;
        }
        MobileBindFragment step1 = (MobileBindFragment) shown;
        if (step1 == null) {
            step1 = new MobileBindFragment();
            Bundle args = new Bundle();
            args.putBoolean("showChangeMobile", getIntent().getBooleanExtra("showChangeMobile", false));
            step1.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, step1).commitNow();
        }
        step1.setOnDoneListener(this);
    }

    /** The number was taken and a code sent: the code step follows. */
    @Override
    public void onGetBindMobile(boolean result, String oldMobile, String newMobile, String captchaCode, boolean captchaCodeRequired) {
        if (!result) {
            return;
        }
        MobileBindCodeFragment step2 = new MobileBindCodeFragment();
        Bundle args = new Bundle();
        args.putString("newMobile", newMobile);
        args.putString("oldMobile", oldMobile);
        args.putString("captcha", captchaCode);
        args.putBoolean("need_resend_api_to_get_mobile_code", captchaCodeRequired);
        args.putBoolean("showChangeMobile", getIntent().getBooleanExtra("showChangeMobile", false));
        step2.setArguments(args);
        step2.setOnDoneListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, step2).commitAllowingStateLoss();
    }

    @Override
    public void onFinish(boolean changedMobile) {
        bound = true;
        finish();
    }

    @Override
    public void onBackPressed() {
        new QuitLoginDialog(this, true, new QuitLoginCallback(this)).show();
    }

    @Override
    public void finish() {
        super.finish();
        if (onBindListener != null) {
            if (bound) {
                onBindListener.onBindSuccess();
            } else {
                onBindListener.onBindCancel();
            }
        }
        if (bindListener != null) {
            if (bound) {
                bindListener.onBindSuccess();
            } else {
                bindListener.onBindCancel();
            }
        }
        if (pendingOnBindListener == onBindListener) {
            pendingOnBindListener = null;
        }
        if (pendingBindListener == bindListener) {
            pendingBindListener = null;
        }
        onBindListener = null;
        bindListener = null;
    }
}
