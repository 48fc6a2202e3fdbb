package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start, the jokes channel's tab on the home shows the API server's joke as a joke
 * card (its text, read as a joke rather than as a news article).
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class JokeChannelListTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private static List<String> waitForText(Activity home, String text) throws InterruptedException {
        List<String> texts = AppStarter.texts(home);
        for (int i = 0; i < 300 && !texts.contains(text); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            texts = AppStarter.texts(home);
        }
        return texts;
    }

    @Test
    public void jokesTabShowsTheServersJokes() throws Exception {
        // the home picks its tab as a tap, which the app drops within a second of an earlier test's
        Thread.sleep(1000);
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        List<String> texts = waitForText(home, "Jokes");
        TextView tab = HomeNewsListTest.findText(home.getWindow().getDecorView(), "Jokes");
        assertNotNull(texts.toString(), tab);
        Thread.sleep(1000);
        tab.performClick();
        texts = waitForText(home, "Its days were numbered.");
        assertTrue(texts.toString(), texts.contains("Its days were numbered."));
    }
}
