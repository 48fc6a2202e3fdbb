package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.wellatro.video.view.FloatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A normal-video session as the app builds it: the player's callbacks reach the session's
 * listeners, and once the host is removed they hear the release and nothing after it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerEventsTest {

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
}
