package com.wellatro.news.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiServerRule;

/**
 * The app group page asks for the channels it can offer by category and shows the first
 * category's channels.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAppGroupActivityTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void theFirstCategorysChannelsAreOffered() throws Exception {
        EditAppGroupActivity activity = Robolectric.buildActivity(EditAppGroupActivity.class).setup().get();
        View loading = activity.findViewById(R.id.edit_group_loading);
        for (int i = 0; i < 500 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_group_main).getVisibility());
        // the stand-in's channels of type "category": Local and two more
        assertEquals(3, ((ListView) activity.findViewById(R.id.channel_list)).getAdapter().getCount());
    }
}
