package com.wellatro.news.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiServerRule;

/**
 * A link shared to the app from another app: the page hands the link to the service and closes;
 * the service saves it and says so. Text without a link saves nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveShareTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static ReceiveShareActivity share(String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_SUBJECT, "River path");
        ReceiveShareActivity page = Robolectric.buildActivity(ReceiveShareActivity.class, send).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void sharedLinkIsSavedAndThePageCloses() throws Exception {
        ReceiveShareActivity page = share("Look at this https://news.example/river-path please");
        assertTrue(page.isFinishing());
        Intent save = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("https://news.example/river-path", save.getStringExtra(ReceiveShareService.EXTRA_URL));

        Robolectric.buildService(ReceiveShareService.class, save).create().startCommand(0, 1);
        String saved = RuntimeEnvironment.getApplication().getString(R.string.share_saved);
        for (int i = 0; i < 300 && !saved.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textWithoutALinkSavesNothing() {
        ReceiveShareActivity page = share("just words");
        assertTrue(page.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
