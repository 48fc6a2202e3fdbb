package com.wellatro.news.ui.movie.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiServerRule;

/**
 * The film channel page loads its channel from the API server stand-in: a known channel shows the
 * page's content, an unknown one the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviChannelActivityTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private NaviChannelActivity open(String channelId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NaviChannelActivity.class);
        intent.putExtra("channelid", channelId);
        NaviChannelActivity activity = Robolectric.buildActivity(NaviChannelActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && NaviChannelActivity.getLoadingView(activity).getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void aKnownChannelShowsItsContent() throws Exception {
        NaviChannelActivity activity = open("c-science");
        assertEquals(View.VISIBLE, NaviChannelActivity.getContentView(activity).getVisibility());
        assertEquals(View.GONE, NaviChannelActivity.getEmptyView(activity).getVisibility());
    }

    @Test
    public void anUnknownChannelShowsTheEmptyView() throws Exception {
        NaviChannelActivity activity = open("no-such-channel");
        assertEquals(View.INVISIBLE, NaviChannelActivity.getContentView(activity).getVisibility());
        assertEquals(View.VISIBLE, NaviChannelActivity.getEmptyView(activity).getVisibility());
    }
}
