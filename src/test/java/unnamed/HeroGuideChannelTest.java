package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The game guide channel on the home: its page shows the reader's heroes in a row with the first
 * one's news, and a tapped hero shows that hero's news.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class HeroGuideChannelTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void aTappedHeroShowsItsNews() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        NavibarHomeActivity home = (NavibarHomeActivity) AppStarter.start(10000);
        HomeNewsListTest.findText(home.getWindow().getDecorView(), "Game guide").performClick();
        waitFor(home, "Archer: keep your distance");
        View card = home.findViewById(R.id.hero_card);
        RecyclerView heroes = (RecyclerView) ((ViewGroup) card).getChildAt(0);
        assertEquals(View.VISIBLE, heroes.getChildAt(0).findViewById(R.id.select).getVisibility());

        heroes.getChildAt(1).performClick();
        waitFor(home, "Knight: hold the line");
        assertEquals(View.GONE, heroes.getChildAt(0).findViewById(R.id.select).getVisibility());
    }

    private static void waitFor(NavibarHomeActivity home, String text) throws InterruptedException {
        for (int i = 0; i < 300 && HomeNewsListTest.findText(home.getWindow().getDecorView(), text) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(AppStarter.texts(home).toString(), HomeNewsListTest.findText(home.getWindow().getDecorView(), text));
    }
}
