package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A feed ad card in a channel's news: once it has stayed on screen its view is reported to the
 * API server, a tap reports the click there and opens the ad's landing page.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class FeedAdReportTest {
    private static final String AD_TITLE = "Telescopes at half price";
    private static final String NEWS = "A comet visible to the naked eye";

    @Rule
    public ApiServerRule api = new ApiServerRule();

    static void frames(Activity activity, int rounds) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < rounds; i++) {
            FloatingAdFromHomeTest.idle(1);
            screen.draw(new Canvas(frame));
        }
    }

    static boolean shown(View view) {
        return view != null && view.getLocalVisibleRect(new Rect());
    }

    static <T extends View> T parent(View view, Class<T> type) {
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return type.cast(view);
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
        Activity home = HomeNewsListTest.startHome();
        View screen = home.getWindow().getDecorView();
        HomeNewsListTest.findText(screen, "Science").performClick();
        // the pager slides to the channel as the screen draws its frames
        for (int i = 0; i < 300 && HomeNewsListTest.findText(screen, NEWS) == null; i++) {
            frames(home, 1);
        }
        frames(home, 20);
        // the reader scrolls down to the ad, then on a little once it has been on screen a second
        ListView list = parent(HomeNewsListTest.findText(screen, NEWS), ListView.class);
        for (int i = 0; i < 20 && !shown(HomeNewsListTest.findText(list, AD_TITLE)); i++) {
            list.scrollListBy(60);
            frames(home, 1);
        }
        TextView title = HomeNewsListTest.findText(list, AD_TITLE);
        assertTrue(AppStarter.texts(home).toString(), shown(title));
        AdBaseCardView card = parent(title, AdBaseCardView.class);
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
