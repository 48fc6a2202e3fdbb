package com.wellatro.news.ui.content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.ApiServerRule;
import unnamed.DataSource;
import unnamed.NewsItem2;

/** An article opened from a list swipes to its neighbours only while the swipe setting is on. */
@RunWith(RobolectricTestRunner.class)
public class SwipeDocSettingTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private static boolean swipes(boolean setting) {
        HipuApplication.getInstance().mbEnableSwipeDoc = setting;
        ArrayList<NewsItem2> list = new ArrayList<>();
        list.add(new NewsItem2());
        list.get(0).docId = "d101";
        DataSource source = new DataSource("c-local", null, null, null);
        source.newsList = list;
        HipuApplication.getInstance().mTempDataSource = source;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsActivity.launchActivity(host, "d101", 0, 0, "c-local", null, null, null, null,
                NewsItem2.ContentType.News, 0, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        NewsActivity article = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        return ((SwipableViewSwitcher) article.findViewById(R.id.switcher)).swipeEnabled;
    }

    @Test
    public void swipingFollowsTheSetting() {
        assertTrue(swipes(true));
        assertFalse(swipes(false));
    }
}
