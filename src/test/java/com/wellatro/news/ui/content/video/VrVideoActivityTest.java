package com.wellatro.news.ui.content.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.vr.sdk.widgets.video.VrVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.VideoCard2;
import unnamed.VrVideoCallback;

/** The VR video page (over the VR stand-in): agreeing to mobile data loads the video, refusing closes the page. */
@RunWith(RobolectricTestRunner.class)
public class VrVideoActivityTest {

    @Test
    public void confirmingLoadsTheVideoAndRefusingClosesThePage() {
        VideoCard2 card = new VideoCard2();
        card.docId = "vr1";
        card.id = "http://localhost/vr/one.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VrVideoActivity.class).putExtra("card", card);
        ActivityController<VrVideoActivity> controller = Robolectric.buildActivity(VrVideoActivity.class, intent).setup();
        VrVideoActivity activity = controller.get();
        ViewGroup player = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        new VrVideoCallback(activity).onConfirm();
        assertEquals(1, player.getChildCount());
        assertTrue(player.getChildAt(0) instanceof VrVideoView);
        assertFalse(activity.isFinishing());

        new VrVideoCallback(activity).onCancel();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
