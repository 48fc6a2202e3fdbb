package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.search.SearchChannelActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start: the home's search box opens the search screen, and a searched word opens
 * the result list with the server's matching news.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class SearchFromHomeTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void aSearchedWordListsTheMatchingNews() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        home.findViewById(R.id.txtSearch).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchChannelActivity.class.getName(), intent.getComponent().getClassName());
        SearchChannelActivity search = Robolectric.buildActivity(SearchChannelActivity.class, intent).setup().get();

        SearchChannelActivity.getSearchEdit(search).setText("comet");
        search.findViewById(R.id.search_channel_button).performClick();
        intent = shadowOf(search).getNextStartedActivity();
        Activity results = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        for (int i = 0; i < 300 && !AppStarter.texts(results).contains("A comet visible to the naked eye"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(AppStarter.texts(results).toString(),
                AppStarter.texts(results).contains("A comet visible to the naked eye"));
    }
}
