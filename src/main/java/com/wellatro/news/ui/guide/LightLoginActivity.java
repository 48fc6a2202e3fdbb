package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ActivityResultHandler;
import unnamed.LightLoginFragment;
import unnamed.LoginPosition;
import unnamed.NoSpecialLoginPresenter;

/**
 * The quick sign-in screen: LightLoginFragment (mobile number and code, or QQ, WeChat, Weibo)
 * driven by a login presenter. A finished login answers the waiting handler with onResult;
 * leaving without one answers onCancel.
 */
public class LightLoginActivity extends HipuBaseAppCompatActivity implements LightLoginFragment.LightLoginListener {
    private static ActivityResultHandler pendingHandler;
    private boolean loggedIn;

    /**
     * Opens the sign-in page from position; handler, when given, hears how it ended. A request
     * code of 0 or more also returns the result to the calling activity.
     */
    public static void launchActivityWithListener(Context context, ActivityResultHandler handler,
                                                  int requestCode, LoginPosition position) {
        pendingHandler = handler;
        Intent intent = new Intent(context, LightLoginActivity.class);
        intent.putExtra("login_position", position == null ? null : position.name());
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        LightLoginFragment fragment = (LightLoginFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        boolean added = fragment != null;
        if (!added) {
            fragment = new LightLoginFragment();
        }
        // The presenter comes before the views are made, so the special login button can be hidden.
        fragment.setPresenter(new NoSpecialLoginPresenter(this, fragment, getIntent().getStringExtra("login_position")));
        if (!added) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        }
    }

    @Override
    public void onCloseLoginUI(boolean completed) {
        loggedIn = completed;
        finish();
    }

    @Override
    public void onShowImageCaptcha(String mobileNumber) {
    }

    @Override
    public void finish() {
        ActivityResultHandler handler = pendingHandler;
        pendingHandler = null;
        setResult(loggedIn ? RESULT_OK : RESULT_CANCELED);
        super.finish();
        if (handler != null) {
            if (loggedIn) {
                handler.onResult(new Intent());
            } else {
                handler.onCancel();
            }
        }
    }
}
