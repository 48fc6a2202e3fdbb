package com.wellatro.ad.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.NewsItem2;
import unnamed.VideoCard2;
import unnamed.VideoPlaybackController;

/**
 * The ad video page starts the ad's video once its video view is laid out with a size (a layout
 * without one waits for the next); a card without video closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdVideoContentActivityTest {

    private static Intent pageFor(NewsItem2 card) {
        return new Intent(RuntimeEnvironment.getApplication(), AdVideoContentActivity.class).putExtra("card", card);
    }

    @Test
    public void startsTheVideoOnceLaidOutAndClosesWithoutOne() {
        VideoCard2 card = new VideoCard2();
        card.docId = "ad1";
        card.id = "http://localhost/ad/one.mp4";
        VideoPlaybackController.PlayerState before = VideoPlaybackController.getInstance().getState();
        ActivityController<AdVideoContentActivity> controller =
                Robolectric.buildActivity(AdVideoContentActivity.class, pageFor(card)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdVideoContentActivity.getVideoView(controller.get()).getMeasuredWidth() > 0);
        assertNotEquals(before, VideoPlaybackController.getInstance().getState());
        VideoPlaybackController.getInstance().stopCurrent();
        controller.pause().stop().destroy();

        AdVideoContentActivity empty = Robolectric.buildActivity(AdVideoContentActivity.class, pageFor(new NewsItem2())).create().get();
        assertTrue(empty.isFinishing());
        assertEquals(null, AdVideoContentActivity.getCard(empty));
    }

    @Test
    public void startsTheVideoWhenTheFirstLayoutLeftTheViewWithoutSize() throws InterruptedException {
        // the player loads the clip on its own thread
        final List<DataSource> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        VideoCard2 card = new VideoCard2();
        card.docId = "ad2";
        card.id = "http://localhost/ad/two.mp4";
        ActivityController<AdVideoContentActivity> controller =
                Robolectric.buildActivity(AdVideoContentActivity.class, pageFor(card)).create();
        View video = AdVideoContentActivity.getVideoView(controller.get());
        // the first layout measures nothing of the video view
        video.setVisibility(View.GONE);
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(played.isEmpty());

        video.setVisibility(View.VISIBLE);
        for (int i = 0; i < 200 && played.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList(DataSource.toDataSource(card.id)), played);
        VideoPlaybackController.getInstance().stopCurrent();
        controller.pause().stop().destroy();
    }
}
