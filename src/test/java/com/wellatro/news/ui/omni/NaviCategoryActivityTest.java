package com.wellatro.news.ui.omni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiServerRule;
import unnamed.CardItem2;
import unnamed.Channel;

/**
 * A navigation category page lists its level's entries from the API server stand-in, and a tap
 * on a channel entry opens that channel's page.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviCategoryActivityTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void listsTheEntriesAndOpensATappedChannel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NaviCategoryActivity.class);
        intent.putExtra("template", CardItem2.Template.NAVI_LEVEL1);
        intent.putExtra("interestId", "science");
        intent.putExtra("title", "Science");
        NaviCategoryActivity activity = Robolectric.buildActivity(NaviCategoryActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && NaviCategoryActivity.i(activity).getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView list = NaviCategoryActivity.j(activity);
        assertEquals(7, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getAdapter().getView(1, null, list);
        list.performItemClick(row, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // a channel page: the booked channels' one when the reader has it, else the plain one
        assertEquals("c-science", ((Channel) started.getSerializableExtra("channel")).channelId);
    }
}
