package com.wellatro.news.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.AbstractLoginTask;
import unnamed.GlobalDataCache;
import unnamed.GuestLoginPresenter;
import unnamed.GuideWelcomeFragment;
import unnamed.InterestSplashManager;

/**
 * The first screen of a new install: the welcome page while a guest account is made, then the
 * interest screens once (started for result), then home. A failed guest login shows the retry
 * button, which calls retryCreateGuest.
 */
public class UserGuideActivity extends HipuBaseAppCompatActivity implements AbstractLoginTask.LoginFinishListener {
    private static final int REQUEST_INTEREST = 10000;

    private GuideWelcomeFragment welcome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_guide_layout);
        welcome = (GuideWelcomeFragment) getSupportFragmentManager().findFragmentById(R.id.guide_container);
        if (welcome == null) {
            welcome = new GuideWelcomeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.guide_container, welcome).commitNow();
        }
        if (GlobalDataCache.getInstance().getAccount().userId > 0) {
            showInterestsOrHome();
        } else {
            retryCreateGuest();
        }
    }

    public void retryCreateGuest() {
        welcome.setLoading(true);
        GuestLoginPresenter guestLogin = new GuestLoginPresenter(this);
        guestLogin.setLoginListener(this);
        guestLogin.createGuestAccount(false);
    }

    @Override
    public void onLoginFinished(int code) {
        welcome.setLoading(false);
        if (code == 0) {
            showInterestsOrHome();
        } else {
            welcome.showGuestError(getString(R.string.guest_login_try_again), View.VISIBLE, false);
        }
    }

    private void showInterestsOrHome() {
        InterestSplashManager interests = InterestSplashManager.getInstance();
        // Splash type 3 has no interest screen.
        if (interests.isInformationLoaded() || interests.needsInterestChoice()) {
            goHome();
        } else {
            interests.launchSplash(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INTEREST) {
            goHome();
        }
    }

    private void goHome() {
        Intent intent = new Intent(this, NavibarHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
