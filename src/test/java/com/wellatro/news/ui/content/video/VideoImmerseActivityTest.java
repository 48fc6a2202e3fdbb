package com.wellatro.news.ui.content.video;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.FreshProcess;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.VideoCard2;
import unnamed.VideoCardViewHolder;
import unnamed.VideoPlaybackController;

/** The immersive page heads its list with the opened card and plays that row once laid out. */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class VideoImmerseActivityTest {

    @Test
    public void theOpenedCardHeadsTheListAndPlays() {
        VideoCard2 card = new VideoCard2();
        card.docId = "im1";
        card.id = "http://localhost/video/im1.mp4";
        card.title = "A river at dawn";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoImmerseActivity.class).putExtra("card", card);
        // an earlier test in this JVM may have left its video playing or paused
        if (VideoPlaybackController.getInstance().isPlaying() || VideoPlaybackController.getInstance().isPaused()) {
            VideoPlaybackController.getInstance().stopCurrent();
        }
        VideoPlaybackController.PlayerState before = VideoPlaybackController.getInstance().getState();
        ActivityController<VideoImmerseActivity> controller = Robolectric.buildActivity(VideoImmerseActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = VideoImmerseActivity.getRecyclerView(controller.get());
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof VideoCardViewHolder);
        assertNotEquals(before, VideoPlaybackController.getInstance().getState());

        VideoPlaybackController.getInstance().stopCurrent();
        controller.pause().stop().destroy();
    }
}
