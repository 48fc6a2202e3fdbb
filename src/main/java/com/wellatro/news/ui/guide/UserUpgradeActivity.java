package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The user upgrade guide page. Opened from the test page (TestPagePresenter); nothing else is asked of it yet.
 */
public class UserUpgradeActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserUpgradeActivity.class));
    }
}
