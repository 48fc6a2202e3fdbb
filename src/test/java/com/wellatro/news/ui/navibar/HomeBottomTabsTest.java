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

    @Test
    public void tabsSwitchBetweenChannelsAndProfile() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        NavibarHomeActivity home = (NavibarHomeActivity) AppStarter.start(10000);
        LinearLayout tabs = (LinearLayout) home.findViewById(R.id.app_tab);

        // a tap within half a second of the last one is dropped
        Thread.sleep(600);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frag_content);
        assertTrue(String.valueOf(shown), shown instanceof ProfileFragment);

        Thread.sleep(600);
        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown = home.getSupportFragmentManager().findFragmentById(R.id.frag_content);
        assertTrue(String.valueOf(shown), shown instanceof GloryChannelFragment);
    }
}
