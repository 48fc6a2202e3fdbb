package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
 * The Video tab from the app's start: the reader's video group from the API server is a bottom
 * tab, tapping it shows its video channel's videos, and a tapped video plays the file the server
 * serves.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
@Config(shadows = TextureViewShadow.class)
public class VideoTabTest {
    private static final String VIDEO = "Paper boats on the pond";

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private static List<String> waitFor(Activity activity, String text) throws InterruptedException {
        List<String> texts = AppStarter.texts(activity);
        for (int i = 0; i < 300 && !texts.contains(text); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            texts = AppStarter.texts(activity);
        }
        return texts;
    }

    @Test
    public void videoTabShowsTheVideoChannelsVideosAndATappedOnePlays() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        List<String> texts = waitFor(home, "Video");
        View tab = HomeNewsListTest.findText(home.getWindow().getDecorView(), "Video");
        assertNotNull(texts.toString(), tab);
        assertTrue(texts.toString(), !texts.contains(VIDEO));
        // the app drops a tap within a second of the last one, and picking the home tab was one
        Thread.sleep(1000);
        ((View) tab.getParent()).performClick();
        texts = waitFor(home, VIDEO);
        assertTrue(texts.toString(), texts.contains(VIDEO) && texts.contains("Snow on the old harbour"));

        View row = HomeNewsListTest.findText(home.getWindow().getDecorView(), VIDEO);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        Thread.sleep(1000);
        row.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoImmerseActivity.class.getName(), intent.getComponent().getClassName());
        // the media player plays what it is given for a second
        final List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        Robolectric.buildActivity(VideoImmerseActivity.class, intent).setup();
        for (int i = 0; i < 100 && VideoPlaybackController.getInstance().getState() != VideoPlaybackController.PlayerState.PLAYING; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(VideoPlaybackController.PlayerState.PLAYING, VideoPlaybackController.getInstance().getState());
        assertEquals(DataSource.toDataSource(ApiRequest.getMainUrl() + "videos/clip.mp4"), played.get(0));
    }
}
