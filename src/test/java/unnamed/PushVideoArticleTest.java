package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.umeng.message.entity.UMessage;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A video pushed to the reader opens its article page with the video's cover at the top, which
 * plays only when the reader taps its play button.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
@Config(shadows = TextureViewShadow.class)
public class PushVideoArticleTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void aPushedVideoWaitsForATapOnItsPlayButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UMessage message = new UMessage();
        message.custom = "{\"payload\":{\"rtype\":\"news\",\"rid\":\"v403\",\"docid\":\"v403\","
                + "\"aps\":{\"title\":\"Video\",\"alert\":\"Kites over the dunes\"}}}";
        new PushMessageHandler(app.getMainLooper()).dealWithCustomMessage(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(HipuService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        for (int i = 0; i < 250 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(nm).getAllNotifications();
        }
        // a tap on the notification goes through HipuService, which opens the article
        Robolectric.buildService(HipuService.class, shadowOf(shown.get(0).contentIntent).getSavedIntent()).create()
                .startCommand(0, 2);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());

        final List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        Activity page = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        ImmerseContinuousPlayTest.play(1000);
        View playButton = page.findViewById(R.id.video_play_button);
        assertTrue(page.findViewById(R.id.large_image).isShown() && playButton.isShown());
        assertTrue(played.isEmpty());

        playButton.performClick();
        ImmerseContinuousPlayTest.play(1000);
        GalleryCardOpenTest.waitFor(() -> VideoPlaybackController.getInstance().isPlaying());
        assertEquals(VideoPlaybackController.PlayerState.PLAYING, VideoPlaybackController.getInstance().getState());
        assertEquals(DataSource.toDataSource(ApiRequest.getMainUrl() + "videos/kites.mp4"), played.get(0));
    }
}
