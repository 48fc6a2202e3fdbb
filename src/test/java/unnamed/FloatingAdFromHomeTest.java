package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The floating ad from the home: the splash answer brings it, the app fetches its picture at one
 * channel switch and floats it over the home at the next, once; a tap opens its landing page.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class FloatingAdFromHomeTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void tapTab(Activity home, String name) throws InterruptedException {
        TextView tab = HomeNewsListTest.findText(home.getWindow().getDecorView(), name);
        assertNotNull(AppStarter.texts(home).toString(), tab);
        tab.performClick();
        idle(50);
    }

    @Test
    public void theHomeFloatsTheServersAdAndATapOpensItsLandingPage() throws Exception {
        Activity home = HomeNewsListTest.startHome();
        // a minute later: the app keeps floating ads off for 45 s after a splash ad
        RuntimeEnvironment.getApplication().getSharedPreferences("adImpression", Context.MODE_PRIVATE).edit()
                .putLong("ad_splash", System.currentTimeMillis() - 60000).apply();

        // the first switch fetches the ad's picture, the next one floats it over the home
        tapTab(home, "Science");
        tapTab(home, "Local");
        View decor = home.getWindow().getDecorView();
        TextView tag = HomeNewsListTest.findText(decor, "广告");
        assertNotNull(AppStarter.texts(home).toString(), tag);
        // the picture lies under its close button and its tag
        ViewGroup layers = (ViewGroup) tag.getParent();
        ImageView picture = (ImageView) layers.getChildAt(layers.indexOfChild(tag) - 2);
        assertNotNull(picture.getDrawable());
        // its view goes to the ad's report server (the splash ad's view came before)
        List<String> reports = new ArrayList<>();
        for (int i = 0; i < 100 && reports.size() < 2; i++) {
            idle(1);
            reports.clear();
            for (JsonObject report : api.server().kept("ads/upload-lingxi-log")) {
                reports.add(report.get("aid") + " " + report.get("event").getAsString());
            }
        }
        assertEquals(Arrays.asList("7001 view", "7101 view"), reports);

        picture.performClick();
        Intent landing = shadowOf(home).getNextStartedActivity();
        assertNotNull(landing);
        assertEquals(HipuWebViewActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("http://shop.example/spring-sale", landing.getStringExtra("url"));
        assertNull(HomeNewsListTest.findText(decor, "广告"));

        // shown once, it doesn't float again at the next switch
        tapTab(home, "Science");
        assertNull(HomeNewsListTest.findText(decor, "广告"));
    }
}
