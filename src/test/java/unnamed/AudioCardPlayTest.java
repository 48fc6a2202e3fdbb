package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.newslist.cardWidgets.AudioCardView;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * From the app's start, the science channel shows the API server's audio document as an audio
 * card; its play button has the audio service play the served file, the mini player comes up over
 * the home, a tap on it shows the title and controls, its pause and play buttons pause and resume
 * the audio, its next button plays the channel's next audio, and its power button stops the audio
 * and takes the mini player away. A tap on the card opens the audio's page, whose player plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class AudioCardPlayTest {
    private static final String TITLE = "The sound of a solar storm";
    private static final String NEXT = "Whistlers from the northern lights";

    @Rule
    public ApiServerRule server = new ApiServerRule();

    /** On Wi-Fi (the audio plays without asking first), with the player service that Android's binding hands the app. */
    static AudioPlayerService bindPlayerOnWifi() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayerService.class), service.onBind(null));
        return service;
    }

    /** Starts the app past the interest screen and opens the Science channel. */
    static Activity startOnScience() throws Exception {
        Thread.sleep(1000);
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        ImmerseContinuousPlayTest.waitFor(home, "Science");
        Thread.sleep(1000);
        HomeNewsListTest.findText(home.getWindow().getDecorView(), "Science").performClick();
        return home;
    }

    /** The channel's audio card, scrolled into view. */
    private static View audioCard(Activity home) throws InterruptedException {
        View card = HomeNewsListTest.scrollToText(home, TITLE);
        assertNotNull(AppStarter.texts(home).toString(), card);
        while (!(card instanceof AudioCardView)) {
            card = (View) card.getParent();
        }
        return card;
    }

    @Test
    public void theAudioCardsPlayButtonPlaysItInTheMiniPlayer() throws Exception {
        AudioPlayerService service = bindPlayerOnWifi();
        Activity home = startOnScience();
        View card = audioCard(home);

        card.findViewById(R.id.news_image).performClick();
        GalleryCardOpenTest.waitFor(() -> service.getStatus() == 3);
        assertEquals(3, service.getStatus());
        String url = service.getAudio().url;
        assertEquals(DataSource.toDataSource(url), shadowOf(service.mMediaPlayer).getDataSource());
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/apiserver-data/audios/storm.wav")), served.readAllBytes());
        }

        ExpandablePlayer player = home.findViewById(R.id.audio_player);
        assertNotNull(player);
        assertEquals(View.VISIBLE, player.getVisibility());
        player.performClick();
        TextView title = player.findViewById(R.id.title);
        GalleryCardOpenTest.waitFor(() -> title.getVisibility() == View.VISIBLE && TITLE.contentEquals(title.getText()));
        assertEquals(TITLE, title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());

        player.findViewById(R.id.btnCtrlPause).performClick();
        assertEquals(4, service.getStatus());
        assertEquals(View.VISIBLE, player.findViewById(R.id.btnCtrlPlay).getVisibility());
        player.findViewById(R.id.btnCtrlPlay).performClick();
        assertEquals(3, service.getStatus());
        // next: the channel's other audio, which the API server gives as the playing audio's next part
        player.findViewById(R.id.btnNext).performClick();
        GalleryCardOpenTest.waitFor(() -> service.getStatus() == 3 && NEXT.equals(service.getAudio().title));
        assertEquals(NEXT, service.getAudio().title);
        assertEquals(DataSource.toDataSource(service.getAudio().url), shadowOf(service.mMediaPlayer).getDataSource());
        assertTrue(service.getAudio().url, service.getAudio().url.endsWith("/audios/aurora.wav"));
        // power off: the service stops and the mini player leaves the screen
        player.findViewById(R.id.btnPowerOff).performClick();
        assertEquals(0, service.getStatus());
        assertNull(player.getParent());

        Thread.sleep(1000);
        card.performClick();
        Activity page = Robolectric.buildActivity(NewsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ImmerseContinuousPlayTest.play(2000);
        GalleryCardOpenTest.waitFor(() -> AppStarter.texts(page).contains(TITLE));
        assertTrue(AppStarter.texts(page).toString(), AppStarter.texts(page).contains(TITLE));
        page.findViewById(R.id.audioControl).performClick();
        GalleryCardOpenTest.waitFor(() -> service.getStatus() == 3);
        assertEquals(TITLE, service.getAudio().title);
        assertEquals(DataSource.toDataSource(service.getAudio().url), shadowOf(service.mMediaPlayer).getDataSource());
    }

    @Test
    public void aTapOnTheArticlesSeekBarWhereItStandsKeepsThePlace() throws Exception {
        AudioPlayerService service = bindPlayerOnWifi();
        Activity home = startOnScience();
        View card = audioCard(home);
        Thread.sleep(1000);
        card.performClick();
        Activity page = Robolectric.buildActivity(NewsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ImmerseContinuousPlayTest.play(2000);
        GalleryCardOpenTest.waitFor(() -> AppStarter.texts(page).contains(TITLE));
        page.findViewById(R.id.audioControl).performClick();
        GalleryCardOpenTest.waitFor(() -> service.getStatus() == 3);
        SeekBar seekBar = page.findViewById(R.id.seekbar);
        for (int i = 0; i < 100 && seekBar.getProgress() < 5; i++) {
            ImmerseContinuousPlayTest.play(500);
        }
        assertTrue(String.valueOf(seekBar.getProgress()), seekBar.getProgress() >= 5);

        // a tap on the thumb, which leaves the bar where it stands
        float x = seekBar.getPaddingLeft() + seekBar.getProgress()
                * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / (float) seekBar.getMax();
        float y = seekBar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ImmerseContinuousPlayTest.play(200);
        assertTrue(String.valueOf(service.getCurrentPosition()), service.getCurrentPosition() >= 2000);
    }
}
