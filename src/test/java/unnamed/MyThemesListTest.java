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
        // booked as the game dialog books a channel (the theme screen's own book button goes
        // through ChannelAdder, which needs the default group id that nothing sets)
        Channel theme = new Channel();
        theme.channelId = "c-stargazing";
        theme.name = "Stargazing";
        final Channel[] booked = new Channel[1];
        ChannelManager.getInstance().reportChannelAction(theme, "gameDialog", (code, channel) -> booked[0] = channel);
        waitFor(() -> booked[0] != null);

        HotThemeAndMyThemeActivity themes = Robolectric.buildActivity(HotThemeAndMyThemeActivity.class,
                new Intent(home, HotThemeAndMyThemeActivity.class)).setup().get();
        ((ViewPager) themes.findViewById(R.id.theme_pager)).setCurrentItem(1);
        View myList = themes.findViewById(R.id.lvMyThemes);
        waitFor(() -> HomeNewsListTest.findText(myList, "Stargazing") != null);
        assertNotNull(HomeNewsListTest.findText(myList, "Stargazing"));
    }
}
