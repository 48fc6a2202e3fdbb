package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.wellatro.news.AppStarter;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home from the app's start: a guest account is made, the reader's channel groups come from
 * the API server, the channel strip shows the home group's channels and the first channel's news.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsListTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void homeScreenShowsChannelStripAndFirstChannelNews() throws Exception {
        // a reader who has chosen interests before: the guide goes on to the home
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        List<String> texts = AppStarter.texts(home);
        for (int i = 0; i < 300 && !texts.contains("River path reopens after repairs"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            texts = AppStarter.texts(home);
        }
        assertTrue(texts.toString(), texts.contains("River path reopens after repairs"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Local", "Science", "Jokes")));
    }
}
