package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiServerRule;

/**
 * The purchases page asks the pay service for the reader's orders. The stand-in sells nothing, so
 * the page ends on its empty state with the reload button, and reloading asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRecordActivityTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static void awaitGone(View view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void nothingBoughtShowsTheEmptyPage() throws Exception {
        PurchaseRecordActivity activity = Robolectric.buildActivity(PurchaseRecordActivity.class).setup().get();
        View loading = activity.findViewById(R.id.purchase_record_loading);
        awaitGone(loading);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.purchase_record_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.purchase_record_list).getVisibility());
        assertTrue(PurchaseRecordActivity.getRecords(activity).isEmpty());

        activity.findViewById(R.id.empty_button).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        awaitGone(loading);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.purchase_record_empty).getVisibility());
    }
}
