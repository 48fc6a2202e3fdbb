package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A video of the Video tab that doesn't play in the immersive list opens its article page, where
 * the video plays at the top, in the app-wide player laid over its cover, above the content; on
 * Wi-Fi, when it ends, the page goes on to its first related video.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
@Config(shadows = TextureViewShadow.class)
public class VideoArticlePlayTest {
    private static final String VIDEO = "Kites over the dunes";

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void aVideoArticlePlaysAtTheTopOfThePageAndGoesOnToTheRelatedVideos() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        ImmerseContinuousPlayTest.waitFor(home, "Video");
        Thread.sleep(1000);
        ((View) HomeNewsListTest.findText(home.getWindow().getDecorView(), "Video").getParent()).performClick();
        ImmerseContinuousPlayTest.waitFor(home, VIDEO);
        View row = HomeNewsListTest.findText(home.getWindow().getDecorView(), VIDEO);
        assertNotNull(AppStarter.texts(home).toString(), row);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        Thread.sleep(1000);
        row.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());

        final List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // all are short; the second plays longer than the waits below
            return new ShadowMediaPlayer.MediaInfo(played.size() == 1 ? 2000 : played.size() == 2 ? 4000 : 3000, 0);
        });
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity page = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        ImmerseContinuousPlayTest.play(1000);
        GalleryCardOpenTest.waitFor(() -> VideoPlaybackController.getInstance().isPlaying());

        assertEquals(VideoPlaybackController.PlayerState.PLAYING, VideoPlaybackController.getInstance().getState());
        assertEquals(DataSource.toDataSource(ApiRequest.getMainUrl() + "videos/kites.mp4"), played.get(0));
        assertPlaysFromItsStart(players, 1);
        // the player lies over the cover at the top of the page, the article below it
        View cover = page.findViewById(R.id.large_image);
        ViewGroup videos = (ViewGroup) page.findViewById(com.wellatro.video.R.id.video_view_container);
        View player = videos.getChildAt(0);
        assertTrue(player instanceof PlayerViewCallback && player.isShown());
        int[] coverAt = new int[2];
        int[] playerAt = new int[2];
        int[] contentAt = new int[2];
        cover.getLocationOnScreen(coverAt);
        player.getLocationOnScreen(playerAt);
        page.findViewById(R.id.switcher).getLocationOnScreen(contentAt);
        assertEquals(coverAt[1], playerAt[1]);
        assertTrue(contentAt[1] >= coverAt[1] + cover.getHeight());

        for (int i = 0; i < 200 && played.size() < 2; i++) {
            ImmerseContinuousPlayTest.play(50);
        }
        ImmerseContinuousPlayTest.play(500);
        // it ended: the first related video plays in its place, the page showing it
        String base = ApiRequest.getMainUrl();
        assertEquals(Arrays.asList(DataSource.toDataSource(base + "videos/kites.mp4"), DataSource.toDataSource(base + "videos/clip.mp4")),
                played);
        assertEquals(VideoPlaybackController.PlayerState.PLAYING, VideoPlaybackController.getInstance().getState());
        assertEquals("v401", ((NewsActivity) page).getDocId());
        // from its start, not from where the first one ended
        assertPlaysFromItsStart(players, 2);
        assertTrue(AppStarter.texts(page).contains("Paper boats on the pond"));

        for (int i = 0; i < 200 && played.size() < 3; i++) {
            ImmerseContinuousPlayTest.play(50);
        }
        ImmerseContinuousPlayTest.play(500);
        // that one ended too: the next comes from its own page's related videos
        assertEquals(DataSource.toDataSource(base + "videos/snow.mp4"), played.get(2));
        assertEquals("v402", ((NewsActivity) page).getDocId());
        assertTrue(AppStarter.texts(page).contains("Snow on the old harbour"));
        assertPlaysFromItsStart(players, 3);
        // it had no related video left: when it ends, nothing comes up again
        ImmerseContinuousPlayTest.play(8000);
        assertEquals(3, played.size());
        assertEquals("v402", ((NewsActivity) page).getDocId());
        // what the ended player shows (its replay and more videos, its times) lies apart, readable
        List<Rect> shown = new ArrayList<>();
        textsOn(videos, shown);
        assertTrue(shown.toString(), shown.size() >= 4);
        Rect area = new Rect();
        videos.getGlobalVisibleRect(area);
        for (int i = 0; i < shown.size(); i++) {
            assertTrue(shown.get(i) + " out of " + area, area.contains(shown.get(i)));
            for (int j = i + 1; j < shown.size(); j++) {
                assertTrue(shown.get(i) + " over " + shown.get(j), !Rect.intersects(shown.get(i), shown.get(j)));
            }
        }
    }

    /** The n-th video has its own player, which has played about a second at most, from its start. */
    private static void assertPlaysFromItsStart(List<ShadowMediaPlayer> players, int n) {
        assertEquals(n, players.size());
        int at = players.get(n - 1).getCurrentPositionRaw();
        assertTrue("video " + n + " at " + at + " ms", at > 0 && at < 1500);
    }

    /** The screen bounds of the shown texts under the view. */
    private static void textsOn(View view, List<Rect> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            out.add(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textsOn(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
