package com.wellatro.news.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiServerRule;

/** Typing a word on the search screen lists the server's matching channels. */
@RunWith(RobolectricTestRunner.class)
public class SearchChannelActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void aTypedWordShowsTheMatchingChannels() throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchChannelActivity.launchSearchActivity(from, null, "home", null, null, false, 1, 0);
        Intent started = shadowOf(from).getNextStartedActivity();
        SearchChannelActivity activity = Robolectric.buildActivity(SearchChannelActivity.class, started).setup().get();

        SearchChannelActivity.getSearchEdit(activity).setText("sci");
        RecyclerView suggestions = activity.findViewById(R.id.search_channel_suggest);
        for (int i = 0; i < 500 && SearchChannelActivity.getSuggestChannels(activity).isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(1, suggestions.getAdapter().getItemCount());
        TextView row = suggestions.getChildAt(0).findViewById(R.id.txtTitle);
        assertEquals("Science", row.getText().toString());
    }
}
