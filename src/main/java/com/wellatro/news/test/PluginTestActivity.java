package com.wellatro.news.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The plug-in test page. Opened from the test page (TestPagePresenter); nothing else is asked of it yet.
 */
public class PluginTestActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, PluginTestActivity.class));
    }
}
