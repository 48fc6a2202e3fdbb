package com.wellatro.news;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiServerRule;
import unnamed.InterestSplashManager;
import unnamed.SplashAdTest;

/** The start (README): the app's launcher hands over to the home screen. */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class StartTest {
    /** The guide makes a guest account on the API server before the home. */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void launcherHandsOverToTheHomeScreen() throws Exception {
        // a reader who has chosen interests before
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity top = AppStarter.start(10000);
        assertTrue(top.getClass().getName(), top instanceof NavibarHomeActivity);
    }
}
