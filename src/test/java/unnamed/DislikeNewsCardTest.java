package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.R;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start, the reader taps the dislike (x) button of a news card of the home's first
 * channel, picks a reason in the popup and confirms: the card leaves the list, and the API server
 * keeps it out of the channel's list from then on.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class DislikeNewsCardTest {
    private static final String HEADLINE = "River path reopens after repairs";

    @Rule
    public ApiServerRule server = new ApiServerRule();
    private int fetched;

    @Test
    public void dislikedCardLeavesTheListAndTheServerIsTold() throws Exception {
        Thread.sleep(1000);
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        List<String> texts = AppStarter.texts(home);
        for (int i = 0; i < 300 && !texts.contains(HEADLINE); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            texts = AppStarter.texts(home);
        }
        View card = HomeNewsListTest.findText(home.getWindow().getDecorView(), HEADLINE);
        assertNotNull(texts.toString(), card);
        while (!(card instanceof NewsBaseCardView)) {
            card = (View) card.getParent();
        }

        card.findViewById(R.id.btnToggle).performClick();
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView reason = popup.getContentView().findViewById(R.id.reason1);
        assertTrue(reason.getText().toString(), reason.getText().toString().endsWith(HEADLINE));
        reason.performClick();
        popup.getContentView().findViewById(R.id.btnOK).performClick();
        for (int i = 0; i < 100 && texts.contains(HEADLINE); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts = AppStarter.texts(home);
        }
        assertFalse(texts.toString(), texts.contains(HEADLINE));
        assertTrue(texts.toString(), texts.contains("Library extends its opening hours"));

        GlobalDataCache.getInstance().deletedDocIds.clear(); // the app's own memory of it aside
        Bundle args = new Bundle();
        args.putString("channelid", "c-local");
        DataSource list = NewsListFactory.createNewsList(1, args);
        list.init(new DataSource.FetchCallback() {
            @Override
            public void onFetchComplete(int start, boolean success, int status, int refreshMessageId, int pageMessageId) {
                fetched++;
            }
        }, null);
        for (int i = 0; i < 500 && fetched < 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, fetched);
        assertFalse(list.getItems().isEmpty());
        for (Object item : list.getItems()) {
            assertFalse("d101".equals(((NewsItem2) item).docId));
        }
    }
}
