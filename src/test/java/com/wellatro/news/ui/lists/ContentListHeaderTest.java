package com.wellatro.news.ui.lists;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Channel;

@RunWith(RobolectricTestRunner.class)
public class ContentListHeaderTest {

    private ContentListActivity open(boolean showHeader) {
        Intent intent = ContentListActivity.generateLaunchIntentForPushTopic(RuntimeEnvironment.getApplication(), "t1", "Morning");
        intent.putExtra("show_header", showHeader);
        return Robolectric.buildActivity(ContentListActivity.class, intent).create(new Bundle()).get(); // a restored list: no fetch
    }

    @Test
    public void aPushListAskedWithItsHeaderShowsThePushHeaderAboveTheList() {
        assertNotNull(open(true).findViewById(R.id.push_day));
        assertNull(open(false).findViewById(R.id.push_day));
    }
}
