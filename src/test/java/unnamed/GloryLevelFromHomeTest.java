package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.interestsplash.InterestSplashGloryLevelActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The glory rank from the home: the badge in the channel bar opens the rank page, which lists
 * the server's ranks; picking one sends it, and the home's badge then shows that rank.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class GloryLevelFromHomeTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void aPickedRankShowsOnTheHome() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        NavibarHomeActivity home = (NavibarHomeActivity) AppStarter.start(10000);
        GloryChannelFragment channels = NavibarHomeActivity.getChannelsFragment(home);
        assertNull(channels.gloryLevel);

        home.findViewById(R.id.glory_level).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        InterestSplashGloryLevelActivity page = Robolectric.buildActivity(InterestSplashGloryLevelActivity.class, intent)
                .setup().get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.level_list);
        for (int i = 0; i < 250 && (list.getAdapter().getItemCount() == 0 || list.getChildCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
        }
        assertEquals("Silver", ((TextView) list.getChildAt(1).findViewById(R.id.desc)).getText().toString());
        list.getChildAt(1).findViewById(com.wellatro.ad.R.id.image).performClick();

        for (int i = 0; i < 250 && !page.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.isFinishing());
        for (int i = 0; i < 250 && channels.gloryLevel == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("silver", channels.gloryLevel.getRank());
    }
}
