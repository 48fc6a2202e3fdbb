package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    /** A flick after a short hold (so not a quick drag): 1 when it showed the next item, -1 the previous. */
    private static int fling(float to) {
        return swipe(to, 0, 600, 620, 640, 650);
    }

    /** Down at x 200, moves halfway and then to {@code to}, and up there, at the given times. */
    private static int swipe(float to, long... times) {
        SwipableViewSwitcher switcher = new SwipableViewSwitcher(Robolectric.buildActivity(Activity.class).setup().get());
        final int[] shown = {0};
        switcher.setOnSwipingListener(new SwipableViewSwitcher.OnSwipingListener() {
            public void showNextItem() {
                shown[0] = 1;
            }

            public void showPreviousItem() {
                shown[0] = -1;
            }
        });
        switcher.setClickable(true);
        switcher.setSwipeEnabled(true);
        float[] xs = {200, 200, 200 + (to - 200) / 2, to};
        for (int i = 0; i < xs.length; i++) {
            switcher.onInterceptTouchEvent(MotionEvent.obtain(0, times[i], i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xs[i], 100, 0));
        }
        switcher.onTouchEvent(MotionEvent.obtain(0, times[4], MotionEvent.ACTION_UP, to, 100, 0));
        return shown[0];
    }

    @Test
    public void flingRightShowsPreviousAndLeftShowsNext() {
        assertEquals(-1, fling(350));
        assertEquals(1, fling(50));
    }

    /** A slow 100 px drag passes 80 dp on a plain screen but not on a three times denser one. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void dragDistanceFollowsScreenDensity() {
        assertEquals(0, swipe(300, 0, 100, 200, 300, 400));
    }
}
