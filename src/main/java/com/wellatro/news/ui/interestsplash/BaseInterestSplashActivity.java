/*
 * Base screen for the interest splash. On create it reports a page view under the fixed page id
 * 72, with the account bucket's splash UI type. It also keeps the time of the last resume so
 * getPageSource can return elapsed seconds. Night mode and the translucent bar are turned off.
 */
package com.wellatro.news.ui.interestsplash;

import android.content.ContentValues;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AccountBucketManager;
import unnamed.AnalyticsHelper;
import unnamed.EventReporter;

public abstract class BaseInterestSplashActivity extends HipuBaseAppCompatActivity {

    protected long lastResumedAt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentValues values = new ContentValues();
        String uiType = "" + AccountBucketManager.getInstance().getSplashUiType();
        values.put("SplashUiType", uiType);
        EventReporter.reportPageView(getPageEnumId(), values);

        AnalyticsHelper.reportSplashUiType(this, uiType);
    }

    protected boolean logActivityName() {
        return false;
    }

    @Override
    public int getPageEnumId() {
        return 72;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean isNightModeAllowed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        lastResumedAt = System.currentTimeMillis();
    }

    /**
     * Returns whole seconds since the last resume or the previous call, then restarts the mark;
     * integer division truncates, so 2999 ms gives 2.
     */
    public long getPageSource() {
        long now = System.currentTimeMillis();
        long diff = now - lastResumedAt;
        diff /= 1000L;
        lastResumedAt = now;
        return diff;
    }
}
