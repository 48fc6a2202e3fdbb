package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.ad.ui.feed.AdBaseCardView;
import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A feed ad card in a channel's news: once it has stayed on screen its view is reported to the
 * API server, a tap reports the click there and opens the ad's landing page.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
// a screen that holds the science channel's cards down to this ad, below the video ad
@Config(qualifiers = "h700dp")
public class FeedAdReportTest {
    private static final String AD_TITLE = "Telescopes at half price";

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private static void frames(Activity activity, int rounds) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < rounds; i++) {
            FloatingAdFromHomeTest.idle(1);
            screen.draw(new Canvas(frame));
        }
    }

    private List<String> feedAdReports() {
        List<String> reports = new ArrayList<>();
        for (JsonObject report : api.server().kept("ads/upload-lingxi-log")) {
            if ("7201".equals(String.valueOf(report.get("aid")))) {
                reports.add(report.get("event").getAsString());
            }
        }
        return reports;
    }

    @Test
    public void aFeedAdCardIsReportedWhenSeenAndWhenTapped() throws Exception {
        Activity home = FloatingAdFromHomeTest.startHome();
        HomeNewsListTest.findText(home.getWindow().getDecorView(), "Science").performClick();
        for (int i = 0; i < 300 && !AppStarter.texts(home).contains(AD_TITLE); i++) {
            FloatingAdFromHomeTest.idle(1);
        }
        TextView title = HomeNewsListTest.findText(home.getWindow().getDecorView(), AD_TITLE);
        assertNotNull(AppStarter.texts(home).toString(), title);
        View card = title;
        while (!(card instanceof AdBaseCardView)) {
            card = (View) card.getParent();
        }
        // the pager slides to the channel as the screen draws its frames
        frames(home, 20);
        // the reader scrolls a little, then again once the card has been on screen a second
        ListView list = (ListView) card.getParent();
        list.scrollListBy(1);
        frames(home, 30);
        list.scrollListBy(1);
        for (int i = 0; i < 100 && feedAdReports().isEmpty(); i++) {
            FloatingAdFromHomeTest.idle(1);
        }
        assertEquals(Arrays.asList("view"), feedAdReports());

        // the app drops a tap within a second of the last one
        Thread.sleep(1000);
        card.performClick();
        Intent landing = shadowOf(home).getNextStartedActivity();
        assertNotNull(landing);
        assertEquals(HipuWebViewActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("http://shop.example/telescopes", landing.getStringExtra("url"));
        for (int i = 0; i < 100 && feedAdReports().size() < 2; i++) {
            FloatingAdFromHomeTest.idle(1);
        }
        assertEquals(Arrays.asList("view", "click"), feedAdReports());
    }
}
