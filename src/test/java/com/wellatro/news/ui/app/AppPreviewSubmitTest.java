package com.wellatro.news.ui.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiServerRule;
import unnamed.ChannelManager;
import unnamed.GlobalDataCache;

/**
 * An app the reader has not added opens in its preview as the add-app page opens it: its channels
 * show, and the add button adds it to the reader's apps, after which the preview offers managing it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPreviewSubmitTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static void waitUntilGone(View view) throws InterruptedException {
        for (int i = 0; i < 300 && view.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void previewShowsTheChannelsAndAddsTheApp() throws Exception {
        // a reader with an account (a guest gets one at the start): the apps added are kept per user
        GlobalDataCache.getInstance().getAccount().userId = 7;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppPreviewActivity.launchActivity(from, 17, 0, "a-town", "a-town");
        AppPreviewActivity preview = Robolectric.buildActivity(AppPreviewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View loading = preview.findViewById(R.id.app_preview_loading);
        waitUntilGone(loading);
        assertEquals("Local", ((TextView) preview.findViewById(R.id.app_preview_summary)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.app_preview_toggle).getVisibility());

        preview.findViewById(R.id.app_preview_submit).performClick();
        waitUntilGone(loading);
        assertEquals(View.GONE, preview.findViewById(R.id.app_preview_submit).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.app_preview_toggle).getVisibility());
        assertEquals("Around town", ChannelManager.getInstance().getGroup("a-town").name);
    }
}
