package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A video playing in a channel's list goes full screen with its controller's full-screen button:
 * landscape, the home's tabs hidden, the player grown; the controller's back button brings it back
 * to its card, still playing.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
@Config(shadows = TextureViewShadow.class)
public class ListVideoFullScreenTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void aListVideoGoesFullScreenAndBack() throws Exception {
        // the app drops a tap within a second of the last one
        Thread.sleep(1000);
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        ListVideoLeaveTest.playAdInList(home);
        // a device's decoder reports the picture's size once it plays; Robolectric's reports none
        VideoPlayer.getInstance().onVideoSizeChanged(null, 64, 36, 1, 1);
        ListVideoFloatTest.frames(home, 5, "Science");
        View player = home.findViewById(R.id.float_video_view);
        View controls = ((ViewGroup) player.findViewById(com.wellatro.video.R.id.video_view_container)).getChildAt(1);
        View tabs = home.findViewById(R.id.bottom_tabs);
        int cardHeight = player.getHeight();

        controls.findViewById(com.wellatro.video.R.id.maxBtn).performClick();
        ListVideoFloatTest.frames(home, 25, "Science");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        assertFalse(tabs.isShown());
        assertTrue(player.getHeight() > cardHeight);

        Thread.sleep(1000);
        controls.findViewById(com.wellatro.video.R.id.backBtn).performClick();
        ListVideoFloatTest.frames(home, 25, "Science");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        assertTrue(tabs.isShown());
        assertEquals(cardHeight, player.getHeight());
        assertTrue(VideoPlaybackController.getInstance().isPlaying());
    }
}
