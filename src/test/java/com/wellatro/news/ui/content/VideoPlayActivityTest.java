package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A video from an article plays full screen; a touch shows the controller, which hides again. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    @Test
    public void playsTheVideoAndToggleTheControllerOnTouch() {
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayActivity.playVideo(article, "http://localhost/video/one.mp4", "doc1", null);
        Intent started = shadowOf(article).getNextStartedActivity();
        AudioPlayerService audio = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(article.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(article, AudioPlayerService.class), audio.onBind(null));
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());

        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, started).setup().get();
        View controller = activity.findViewById(R.id.video_play_controller);
        assertEquals(View.VISIBLE, controller.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(View.INVISIBLE, controller.getVisibility());

        activity.findViewById(R.id.video_play_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, controller.getVisibility());
    }
}
