package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ActivityResultHandler;
import unnamed.LoginPosition;

/**
 * Stand-in for the quick sign-in screen: the sign-in service is not rebuilt, so this page only
 * says so, and leaving it tells the waiting handler that the sign-in was cancelled.
 */
public class LightLoginActivity extends HipuBaseAppCompatActivity {
    private static ActivityResultHandler pendingHandler;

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
        setContentView(R.layout.activity_light_login);
    }

    @Override
    public void finish() {
        ActivityResultHandler handler = pendingHandler;
        pendingHandler = null;
        setResult(RESULT_CANCELED);
        super.finish();
        if (handler != null) {
            handler.onCancel();
        }
    }
}
