package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.content.GifPlayerActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.droidsonroids.gif.GifDrawable;

/**
 * From the app's start, the jokes channel shows the API server's gif joke as a gif card; tapping
 * its gif opens the gif player, which downloads the gif from the server and plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = GifDecoderShadow.class)
public class JokeGifPlayTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private static YdGifView findGif(View view) {
        if (view instanceof YdGifView && ((YdGifView) view).getUrl() != null) {
            return (YdGifView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            YdGifView found = findGif(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void tappingAJokesGifPlaysItFromTheServer() throws Exception {
        // the home picks its tab as a tap, which the app drops within a second of an earlier test's
        Thread.sleep(1000);
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        View decor = home.getWindow().getDecorView();
        waitFor(() -> HomeNewsListTest.findText(decor, "Jokes") != null);
        Thread.sleep(1000);
        HomeNewsListTest.findText(decor, "Jokes").performClick();
        waitFor(() -> findGif(decor) != null);
        YdGifView card = findGif(decor);
        assertNotNull(AppStarter.texts(home).toString(), card);
        assertTrue(card.getUrl(), card.getUrl().endsWith("/images/joke.gif"));

        card.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        GifPlayerActivity player = Robolectric.buildActivity(GifPlayerActivity.class, intent).setup().visible().get();
        YdGifView gif = (YdGifView) player.findViewById(R.id.gifPlayerView);
        assertEquals(card.getUrl(), gif.getUrl());
        waitFor(() -> YdGifView.getState(gif) == YdGifView.State.PLAY);

        // the "GIF" button and progress are gone, and the downloaded gif (6 by 4) plays
        assertEquals(View.GONE, gif.findViewById(R.id.load_container).getVisibility());
        GifDrawable shown = (GifDrawable) ((ImageView) gif.findViewById(R.id.gif_content)).getDrawable();
        assertEquals(6, shown.getIntrinsicWidth());
        assertEquals(4, shown.getIntrinsicHeight());
        assertTrue(shown.isPlaying());
    }
}
