package com.wellatro.ad.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.NewsItem2;
import unnamed.VideoCard2;
import unnamed.VideoPlaybackController;

/** The ad video page starts the ad's video once its video view is laid out; a card without video closes it. */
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
}
