package com.wellatro.ad.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.CommonBusinessModule;
import unnamed.GlobalDataCache;
import unnamed.OpenAppLogRequest;
import unnamed.SplashController;
import unnamed.SplashStarter;

/**
 * The launcher. SplashStarter reads the intent and starts the splash check; the controller shows
 * the splash fragment in fragment_container1 and calls finishSplash when it is shown or skipped.
 */
public class SplashActivity extends AppCompatActivity {

    private SplashController controller;
    private int sessionType = 1;
    private boolean pushSplash = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        // the start that shows ads sends the open-app report here (the application's start-up
        // jobs send it only when no ads are shown): its answer carries the ad settings and the patch
        if (CommonBusinessModule.getInstance().shouldShowAds()) {
            new OpenAppLogRequest(HipuApplication.getInstance().mListener).execute();
        }
        getWindow().getDecorView().post(new SplashStarter(this));
    }

    @Override
    protected void onDestroy() {
        if (controller != null) {
            controller.release();
        }
        super.onDestroy();
    }

    /**
     * Leaves the splash once the controller lets it go on: a push splash returns to the app
     * already running, a launch goes on to the home screen.
     */
    public static void finishSplash(SplashActivity activity) {
        if (activity.isFinishing()
                || (activity.controller != null && !activity.controller.canGoNextScreen())) {
            return;
        }
        if (!activity.pushSplash) {
            // a reader without an account (not even a guest one) goes through the user guide, which makes one
            activity.startActivity(new Intent(activity, GlobalDataCache.getInstance().getAccount().userId > 0
                    ? NavibarHomeActivity.class : UserGuideActivity.class));
        }
        activity.finish();
    }

    public SplashController getController() {
        return controller;
    }

    public void setController(SplashController controller) {
        this.controller = controller;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public boolean isPushSplash() {
        return pushSplash;
    }

    public void setPushSplash(boolean pushSplash) {
        this.pushSplash = pushSplash;
    }
}
