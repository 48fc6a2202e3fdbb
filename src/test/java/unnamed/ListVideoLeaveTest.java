package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.video.view.FloatView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A video playing over its card in a channel's list shows its picture, and stops when the reader
 * leaves the list for another channel: the player is released and its view is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
@Config(shadows = TextureViewShadow.class)
public class ListVideoLeaveTest {
    private static final String AD = "Honey from the valley hives";

    @Rule
    public ApiServerRule server = new ApiServerRule();

    /** Opens the Science channel on the home and plays its list's video ad; returns the ad's card. */
    static View playAdInList(Activity home) throws InterruptedException {
        ListVideoFloatTest.frames(home, 0, "Science");
        Thread.sleep(1000);
        HomeNewsListTest.findText(home.getWindow().getDecorView(), "Science").performClick();
        ListVideoFloatTest.frames(home, 50, "A comet visible to the naked eye");
        View card = HomeNewsListTest.scrollToText(home, AD);
        ListVideoFloatTest.frames(home, 20, AD);
        while (card.findViewById(R.id.video_play_button) == null) {
            card = (View) card.getParent();
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        card.findViewById(R.id.video_play_button).performClick();
        for (int i = 0; i < 100 && !VideoPlaybackController.getInstance().isPlaying(); i++) {
            ListVideoFloatTest.frames(home, 1, AD);
        }
        assertEquals(VideoPlaybackController.PlayerState.PLAYING, VideoPlaybackController.getInstance().getState());
        return card;
    }

    private static TextureView textureOf(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextureView found = textureOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return view instanceof TextureView ? (TextureView) view : null;
    }

    @Test
    public void aPlayingListVideoStopsWhenTheReaderGoesToAnotherChannel() throws Exception {
        // the app drops a tap within a second of the last one
        Thread.sleep(1000);
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        playAdInList(home);
        FloatView floatView = (FloatView) home.findViewById(com.wellatro.news.R.id.float_video_view);
        View player = ((ViewGroup) floatView.findViewById(com.wellatro.video.R.id.video_view_container)).getChildAt(0);
        assertTrue(player instanceof PlayerViewCallback && textureOf(player).isShown());

        Thread.sleep(1000);
        HomeNewsListTest.findText(home.getWindow().getDecorView(), "Local").performClick();
        ListVideoFloatTest.frames(home, 50, "Local");
        VideoPlaybackController videos = VideoPlaybackController.getInstance();
        assertFalse(videos.getState().toString(), videos.isBusy());
        assertFalse(player.isShown());
    }
}
