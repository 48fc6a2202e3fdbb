package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The channel strip over the channel pager: one tab a channel, and a tap on a tab shows that
 * channel's page and tells the strip's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelStripTest {

    /** Three channels with text tabs, as the channel pager offers them. */
    static class Channels extends PagerAdapter implements PagerSlidingTabStrip.TabIconProvider {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "channel " + position;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int[] getPageIconResIds(int position) {
            return null;
        }

        @Override
        public String getPageIconUrl(int position) {
            return null;
        }
    }

    @Test
    public void tappingAChannelTabShowsItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new Channels());
        root.addView(strip);
        root.addView(pager);
        activity.setContentView(root);
        final int[] tapped = {-1};
        strip.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                tapped[0] = position;
            }
        });
        strip.setViewPager(pager);

        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tapped[0]);
    }
}
