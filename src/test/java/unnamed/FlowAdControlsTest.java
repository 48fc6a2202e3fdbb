package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.view.controller.AdNormalVideoControllerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A tap on a video ad playing in a channel's list shows its controls, which hide again after a
 * while.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
@Config(shadows = TextureViewShadow.class)
public class FlowAdControlsTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void aTapOnAPlayingListAdShowsItsControlsForAWhile() throws Exception {
        // the app drops a tap within a second of the last one
        Thread.sleep(1000);
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        View card = ListVideoLeaveTest.playAdInList(home);
        View controls = ((ViewGroup) home.findViewById(com.wellatro.news.R.id.float_video_view)
                .findViewById(com.wellatro.video.R.id.video_view_container)).getChildAt(1);
        assertTrue(controls instanceof AdNormalVideoControllerView);
        View bar = controls.findViewById(com.wellatro.video.R.id.mediaControllerBar);
        assertFalse(bar.isShown());

        // a tap on the video, over the ad's picture
        View picture = card.findViewById(R.id.large_image);
        // the middle of the part that shows (the card may rest partly below the list)
        android.graphics.Rect shown = new android.graphics.Rect();
        picture.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long now = SystemClock.uptimeMillis();
        View decor = home.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ListVideoFloatTest.frames(home, 25, "Science");
        assertTrue(bar.isShown());

        ListVideoFloatTest.frames(home, 250, "Science");
        assertFalse(bar.isShown());
        assertTrue(VideoPlaybackController.getInstance().isPlaying());
    }
}
