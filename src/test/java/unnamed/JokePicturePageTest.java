package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A picture joke's page shows the joke's picture, downloaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class JokePicturePageTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void aPictureJokesPageShowsItsPicture() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsActivity.launchActivity(host, "d303", 0, 0, "c-jokes", null, null, null, null,
                NewsItem2.ContentType.Joke, 0, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        waitFor(() -> page.findViewById(R.id.yd_network_imageview) != null);
        YdSampledScaleImageView picture = (YdSampledScaleImageView) page.findViewById(R.id.yd_network_imageview);
        waitFor(picture::hasImage);
        assertTrue(picture.hasImage());
    }
}
