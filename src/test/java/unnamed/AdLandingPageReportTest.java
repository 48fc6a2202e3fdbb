package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.wellatro.ad.ui.feed.AdBaseCardView;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The landing page that a tap on a feed ad card opens is reported to the API server once the page
 * has loaded, with the tap's time (cid) that ties it to the click.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class AdLandingPageReportTest {
    private static final String AD_TITLE = "Telescopes at half price";
    private static final String NEWS = "A comet visible to the naked eye";

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private List<JsonObject> landingPageReports() {
        List<JsonObject> reports = new ArrayList<>();
        for (JsonObject report : api.server().kept("ads/upload-lingxi-log")) {
            if ("landing_page".equals(report.get("event").getAsString())) {
                reports.add(report);
            }
        }
        return reports;
    }

    @Test
    public void aTappedFeedAdsLandingPageIsReportedOnceLoaded() throws Exception {
        Activity home = HomeNewsListTest.startHome();
        View screen = home.getWindow().getDecorView();
        HomeNewsListTest.findText(screen, "Science").performClick();
        for (int i = 0; i < 300 && HomeNewsListTest.findText(screen, NEWS) == null; i++) {
            FeedAdReportTest.frames(home, 1);
        }
        ListView list = FeedAdReportTest.parent(HomeNewsListTest.findText(screen, NEWS), ListView.class);
        for (int i = 0; i < 20 && !FeedAdReportTest.shown(HomeNewsListTest.findText(list, AD_TITLE)); i++) {
            list.scrollListBy(60);
            FeedAdReportTest.frames(home, 1);
        }
        // the app drops a tap within a second of the last one
        Thread.sleep(1000);
        FeedAdReportTest.parent(HomeNewsListTest.findText(list, AD_TITLE), AdBaseCardView.class).performClick();
        Intent landing = shadowOf(home).getNextStartedActivity();
        HipuWebViewActivity page = Robolectric.buildActivity(HipuWebViewActivity.class, landing).setup().get();

        // Robolectric's web view only records the address: the test plays the browser loading it
        WebView web = (WebView) page.findViewById(R.id.webView);
        WebViewClient browser = shadowOf(web).getWebViewClient();
        String url = shadowOf(web).getLastLoadedUrl();
        browser.onPageStarted(web, url, null);
        Thread.sleep(600);
        browser.onPageFinished(web, url);
        for (int i = 0; i < 100 && landingPageReports().isEmpty(); i++) {
            FloatingAdFromHomeTest.idle(1);
        }
        assertEquals(1, landingPageReports().size());
        JsonObject report = landingPageReports().get(0);
        assertEquals("7201", report.get("aid").getAsString());
        assertEquals(landing.getLongExtra("cid", 0), report.get("cid").getAsLong());
        assertTrue(landing.getLongExtra("cid", 0) > 0);
        assertEquals(URLEncoder.encode("http://shop.example/telescopes", "UTF-8"), report.get("url").getAsString());
    }
}
