package com.wellatro.news;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (README): the app's launcher hands over to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherHandsOverToTheHomeScreen() throws Exception {
        Activity top = AppStarter.start(10000);
        assertTrue(top.getClass().getName(), top instanceof NavibarHomeActivity);
    }
}
