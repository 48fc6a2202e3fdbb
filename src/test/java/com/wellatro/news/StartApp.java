package com.wellatro.news;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ApiServerRule;
import unnamed.InterestSplashManager;
import unnamed.SplashAdTest;

/**
 * The start (README): mvn -q test -Dtest=StartApp
 * Starts the app, lets the splash hand over, prints the screen's texts and writes its PNG.
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** The guide makes a guest account on the API server before the home. */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void start() throws Exception {
        // a reader who has chosen interests before
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity top = AppStarter.start(10000);
        System.out.println("screen: " + top.getClass().getName());
        for (String text : AppStarter.texts(top)) {
            System.out.println("  " + text);
        }
        String png = "target/start.png";
        AppStarter.writePng(top, png);
        System.out.println("picture: " + png);
    }
}
