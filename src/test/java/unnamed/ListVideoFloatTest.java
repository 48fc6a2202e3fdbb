package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.feed.AdCardTemplate41;
import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.view.controller.AdNormalVideoControllerView;
import com.wellatro.video.view.FloatView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A video card in a channel's list plays in place: its play button lays the app-wide player, with
 * the controls of its kind, over the card in the channel page's floating video view, which follows
 * the card as the list scrolls.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
@Config(shadows = TextureViewShadow.class)
public class ListVideoFloatTest {
    private static final String AD = "Honey from the valley hives";

    @Rule
    public ApiServerRule server = new ApiServerRule();

    /** The screen draws frames (which move a pager's scroll on) until text shows. */
    static void frames(Activity activity, int count, String text) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count || (i < 300 && !AppStarter.texts(activity).contains(text)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }

    private static int[] onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new int[]{at[0], at[1], view.getWidth(), view.getHeight()};
    }

    private static <T extends View> T parent(View view, Class<T> type) {
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return type.cast(view);
    }

    @Test
    public void aListVideoPlaysOverItsCardAndFollowsItAsTheListScrolls() throws Exception {
        // the app drops a tap within a second of the last one
        Thread.sleep(1000);
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        frames(home, 0, "Science");
        Thread.sleep(1000);
        HomeNewsListTest.findText(home.getWindow().getDecorView(), "Science").performClick();
        frames(home, 50, "A comet visible to the naked eye");
        View title = HomeNewsListTest.scrollToText(home, AD);
        frames(home, 20, AD);
        assertNotNull(AppStarter.texts(home).toString(), title);
        AdCardTemplate41 card = parent(title, AdCardTemplate41.class);
        ListView list = parent(card, ListView.class);
        View thumb = card.findViewById(R.id.large_image);
        View play = card.findViewById(R.id.video_play_button);
        assertEquals(View.VISIBLE, play.getVisibility());

        final List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        play.performClick();
        frames(home, 20, AD);
        for (int i = 0; i < 100 && !VideoPlaybackController.getInstance().isPlaying(); i++) {
            frames(home, 1, AD);
        }

        assertEquals(VideoPlaybackController.PlayerState.PLAYING, VideoPlaybackController.getInstance().getState());
        // through the app's caching proxy
        String clip = ApiRequest.getMainUrl() + "videos/clip.mp4";
        assertEquals(DataSource.toDataSource(ProxyCacheDownloadManager.getInstance().getCachePath(clip)), played.get(0));
        assertEquals(View.GONE, play.getVisibility());
        FloatView floatView = (FloatView) card.getRootView().findViewById(com.wellatro.news.R.id.float_video_view);
        ViewGroup videos = (ViewGroup) floatView.findViewById(com.wellatro.video.R.id.video_view_container);
        assertTrue(floatView.isShown());
        View player = videos.getChildAt(0);
        assertTrue(player instanceof PlayerViewCallback && player.isShown());
        assertArrayEquals(onScreen(thumb), onScreen(player));

        // the flow ad's controls are laid over it with the player
        View controls = videos.getChildAt(1);
        assertTrue(controls instanceof AdNormalVideoControllerView);
        assertEquals(onScreen(thumb)[2], controls.getLayoutParams().width);

        int[] before = onScreen(thumb);
        list.scrollListBy(-60);
        frames(home, 20, AD);
        assertTrue(onScreen(thumb)[1] > before[1]);
        assertArrayEquals(onScreen(thumb), onScreen(player));
    }
}
