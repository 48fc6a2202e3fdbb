package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Continuous play on the immersive page opened from the Video tab: the tapped video plays to its
 * end, then the list brings the next video to the top and plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
@Config(shadows = TextureViewShadow.class)
public class ImmerseContinuousPlayTest {
    private static final String FIRST = "Paper boats on the pond";
    private static final String NEXT = "Snow on the old harbour";

    @Rule
    public ApiServerRule server = new ApiServerRule();

    static void waitFor(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 300 && !AppStarter.texts(activity).contains(text); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void play(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void whenAVideoEndsTheNextOneComesUpAndPlays() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        waitFor(home, "Video");
        Thread.sleep(1000);
        ((View) HomeNewsListTest.findText(home.getWindow().getDecorView(), "Video").getParent()).performClick();
        waitFor(home, FIRST);
        View row = HomeNewsListTest.findText(home.getWindow().getDecorView(), FIRST);
        assertNotNull(AppStarter.texts(home).toString(), row);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        Thread.sleep(1000);
        row.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        final List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        Robolectric.buildActivity(VideoImmerseActivity.class, intent).setup();

        play(1000);
        // the video's address is fetched off the main looper, which may be slow
        GalleryCardOpenTest.waitFor(() -> VideoPlaybackController.getInstance().isPlaying());
        // the tapped video is still playing
        String base = ApiRequest.getMainUrl();
        assertEquals(Arrays.asList(DataSource.toDataSource(base + "videos/clip.mp4")), played);
        assertEquals(VideoPlaybackController.PlayerState.PLAYING, VideoPlaybackController.getInstance().getState());

        for (int i = 0; i < 80 && played.size() < 2; i++) {
            play(50);
        }
        // its view shows it once it is ready
        play(300);
        // it ended: the next video of the list plays
        assertEquals(Arrays.asList(DataSource.toDataSource(base + "videos/clip.mp4"),
                DataSource.toDataSource(base + "videos/snow.mp4")), played);
        assertEquals(VideoPlaybackController.PlayerState.PLAYING, VideoPlaybackController.getInstance().getState());
    }
}
