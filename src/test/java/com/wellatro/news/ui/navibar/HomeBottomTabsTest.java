package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiServerRule;
import unnamed.GloryChannelFragment;
import unnamed.InterestSplashManager;
import unnamed.ProfileFragment;

/**
 * The home screen's bottom tabs switch its page: the last tab shows the profile, the first the
 * channels again.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class HomeBottomTabsTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /** Starts the app to its home and taps the last tab, the profile. */
    public static NavibarHomeActivity startOnProfileTab() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        NavibarHomeActivity home = (NavibarHomeActivity) AppStarter.start(10000);
        tapTab(home, -1);
        return home;
    }

    /** Taps the tab at index (from the end when negative); a tap within half a second of the last one is dropped. */
    public static void tapTab(NavibarHomeActivity home, int index) throws InterruptedException {
        LinearLayout tabs = (LinearLayout) home.findViewById(R.id.app_tab);
        Thread.sleep(600);
        tabs.getChildAt(index < 0 ? tabs.getChildCount() + index : index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchBetweenChannelsAndProfile() throws Exception {
        NavibarHomeActivity home = startOnProfileTab();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frag_content);
        assertTrue(String.valueOf(shown), shown instanceof ProfileFragment);

        tapTab(home, 0);
        shown = home.getSupportFragmentManager().findFragmentById(R.id.frag_content);
        assertTrue(String.valueOf(shown), shown instanceof GloryChannelFragment);
    }
}
