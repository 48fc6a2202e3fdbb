package com.wellatro.ad.ui.blossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BlossomAd;

/**
 * A blossom falls frame by frame through FlowerRefreshTask: with no flower image on the device
 * nothing is on screen, so the listener hears the end at the first frame, and the frames stop
 * after five seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowerViewTest {

    @Test
    public void blossomWithoutImagesEndsAndStopsTicking() {
        final int[] finished = {0};
        FlowerView view = new FlowerView(RuntimeEnvironment.getApplication(), new BlossomAd(),
                new FlowerView.BlossomListener() {
                    @Override
                    public void onTouched() {
                    }

                    @Override
                    public void onFinished() {
                        finished[0]++;
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.visible);
        assertTrue(finished[0] >= 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(view.lastRefresh >= 5000);
        int count = finished[0];
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(count, finished[0]);
    }
}
