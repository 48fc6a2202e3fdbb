package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.wellatro.news.FreshProcess;
import com.wellatro.video.view.FloatView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A normal-video session as the app builds it: the player's callbacks reach the session's
 * listeners, and once the host is removed they hear the release and nothing after it; a channel
 * page's reporter among them tells the ad server how an ad's video went.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerEventsTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private static class Recorder extends EmptyVideoEventListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onPaused(VideoItem video) {
            events.add("paused");
        }

        @Override
        public void onRelease() {
            events.add("release");
        }
    }

    @Test
    public void listenersHearPlayerEventsUntilTheHostIsRemoved() {
        Recorder recorder = new Recorder();
        NetworkMonitor presenter = VideoFactory.create(VideoFactory.VideoType.NORMAL_VIDEO, recorder).controller;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter.attachToActivity(activity, new FloatView(activity));

        presenter.pause();
        presenter.removeFromActivity(activity);
        presenter.pause();

        assertEquals(Arrays.asList("paused", "release"), recorder.events);
    }

    /** The events of ad 31 that reached the API server's ad log, in order. */
    private List<String> adEvents() {
        List<String> events = new ArrayList<>();
        for (JsonObject report : api.server().kept("ads/upload-appx-log")) {
            if ("31".equals(String.valueOf(report.get("aid")))) {
                events.add(report.get("event").getAsString());
            }
        }
        return events;
    }

    @Test
    @Category(FreshProcess.class)
    @Config(shadows = TextureViewShadow.class)
    public void aFlowAdVideoThatFailsWhilePlayingIsReportedAsFailed() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
            info.scheduleErrorAtOffset(2000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return info;
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        root.addView(image, new FrameLayout.LayoutParams(320, 180));
        FloatView floatView = new FloatView(activity);
        root.addView(floatView);
        activity.setContentView(root);
        // the session a channel page makes, with its reporter
        VideoPlaybackController.getInstance().attachToActivity(activity, floatView, VideoFactory.create(
                VideoFactory.VideoType.NORMAL_VIDEO, VideoPlaybackReporterFactory.createFactory(17), ChannelHelper.newFlowListener()));
        AdItem ad = AdItem.fromJson(new JSONObject().put("aid", 31).put("template", 41)
                .put("videoUrl", ApiRequest.getMainUrl() + "videos/clip.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        VideoPlaybackController.getInstance().startPlayback(activity, image, new ImageView(activity), 320, 180,
                AdRecordFactory.createRecord(ad, VideoItem.AdRecordType.AD_FLOW, false, true));
        // the screen draws its frames (the player's texture comes with the first) as the clip plays
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 300 && !adEvents().contains("video_fail"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertEquals(Arrays.asList("video_start", "video_fail"), adEvents());
    }
}
