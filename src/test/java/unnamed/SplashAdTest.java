package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.wellatro.ad.R;
import com.google.gson.JsonObject;
import com.wellatro.apiserver.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/** The launch check as SplashStarter runs it: the splash ad from the API server, shown, then done. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // splashes an earlier test stored (the ad database outlives one test) would show without an answer
        SplashManager.dropSplashConfigs();
        SplashManager.deleteLocalImages();
        server = new ApiServer(new File("stubs/apiserver-data"));
        ApiRequest.setMainUrl("http://localhost:" + server.start(0) + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static FragmentActivity splashHost() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(R.layout.splash_activity);
        return activity;
    }

    /** Lets the request and the download run until a splash shows or the check ends. */
    private static void waitFor(AtomicBoolean done, FragmentActivity activity) throws InterruptedException {
        for (int i = 0; i < 200 && !done.get()
                && activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container1) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theServersSplashAdIsFetchedShownAndThenLetsTheAppGoOn() throws Exception {
        FragmentActivity activity = splashHost();
        SplashController controller = new SplashController(activity);
        AtomicBoolean shown = new AtomicBoolean();
        controller.setShownListener(() -> shown.set(true));
        controller.checkLaunchScreen();
        waitFor(shown, activity);

        // the request asks for the launch splash, in this check's session
        JsonObject sent = server.kept("ads/get-splash-ads").get(0);
        assertEquals("1", sent.get("splash_type").getAsString());
        assertEquals(String.valueOf(SplashManager.getSessionId()), sent.get("session_id").getAsString());
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
        assertTrue(fragment instanceof SplashScreenFragment);
        assertEquals(7001, ((SplashScreenFragment) fragment).splashAd.getAdId());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.splashScreenImageView).getVisibility());
        // the image is kept, so the next launch has it on disk
        assertNotNull(SplashManager.getLocalSplashes()[0].getLocalImagePath());

        // once the splash's time is over, the app goes on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(shown.get());
        assertTrue(controller.canGoNextScreen());
    }

    @Test
    public void withoutAnAnswerInTimeNoSplashIsShownAndTheAppGoesOn() throws Exception {
        server.stop();
        // a fresh install: no splash kept by an earlier test's app start
        SplashManager.saveSplashes(new SplashConfig[0]);
        FragmentActivity activity = splashHost();
        SplashController controller = new SplashController(activity);
        AtomicBoolean shown = new AtomicBoolean();
        controller.setShownListener(() -> shown.set(true));
        controller.checkLaunchScreen();
        waitFor(shown, activity);

        assertTrue(controller.canGoNextScreen());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container1));
        assertTrue(controller.failReasons.size() > 0);
    }

    @Test
    public void aPullToRefreshAdWithoutAnEndTimeIsNotKept() throws Exception {
        SplashAdRequest request = new SplashAdRequest(null);
        request.handleJson(new JSONObject("{\"ptrs\": [{\"aid\": 8, \"start_time\": \"2020-01-01 00:00:00\","
                + " \"image_urls\": [\"ads/images/splash.png\"]}]}"));
        assertTrue(request.getPtrAds().isEmpty());
    }

    @Test
    public void aTimedSplashIsNotPickedBeforeItsTime() throws Exception {
        SplashConfig later = SplashConfig.fromJson(new JSONObject("{\"aid\": 7002, \"type\": 0,"
                + " \"img_url\": \"ads/images/splash.png\", \"start_time\": \"2098-01-01 00:00:00\","
                + " \"end_time\": \"2099-12-31 23:59:59\", \"displayType\": 1, \"displayProbability\": 1}"));
        assertNull(SplashManager.pickSplashByType(new SplashConfig[]{later}));
    }
}
