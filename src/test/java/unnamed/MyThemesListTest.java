package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.ui.HotThemeAndMyThemeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A booked theme channel shows in the theme screen's my tab, which the API server answers with the
 * reader's subscribed theme channels.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class MyThemesListTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void aBookedThemeIsListedUnderMyThemes() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        HotThemeAndMyThemeActivity themes = Robolectric.buildActivity(HotThemeAndMyThemeActivity.class,
                new Intent(home, HotThemeAndMyThemeActivity.class)).setup().get();
        // booked with the hot tab's own book button, into the group the reader is in
        View row = HomeNewsListTest.scrollToText(themes, "Stargazing");
        while (row.findViewById(R.id.btThemeBook) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btThemeBook).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((ViewPager) themes.findViewById(R.id.theme_pager)).setCurrentItem(1);
        View myList = themes.findViewById(R.id.lvMyThemes);
        waitFor(() -> HomeNewsListTest.findText(myList, "Stargazing") != null);
        assertNotNull(HomeNewsListTest.findText(myList, "Stargazing"));
    }
}
