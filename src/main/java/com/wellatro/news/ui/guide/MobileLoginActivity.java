package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ActivityResultHandler;
import unnamed.LoginPosition;
import unnamed.MobileLoginFragment;
import unnamed.NoSpecialLoginPresenter;

/**
 * Sign-in by mobile number and SMS code (MobileLoginFragment), asked for before a comment is
 * sent. A finished login answers the waiting handler with onResult; leaving without one answers
 * onCancel.
 */
public class MobileLoginActivity extends HipuBaseAppCompatActivity implements MobileLoginFragment.LoginUiCallback {
    private static ActivityResultHandler pendingHandler;
    private boolean loggedIn;

    public static void launchActivityWithListener(Context context, ActivityResultHandler handler,
                                                  int requestCode, LoginPosition position) {
        pendingHandler = handler;
        Intent intent = new Intent(context, MobileLoginActivity.class);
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
        MobileLoginFragment fragment = (MobileLoginFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        boolean added = fragment != null;
        if (!added) {
            fragment = new MobileLoginFragment();
        }
        fragment.setPresenter(new NoSpecialLoginPresenter(this, fragment, getIntent().getStringExtra("login_position")));
        fragment.setOnDoneListener(this);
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
    public void onShowImageCaptcha(String mobile) {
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
