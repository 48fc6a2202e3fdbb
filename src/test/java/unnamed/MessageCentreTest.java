package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.message.presentation.ui.MessageListActivity;
import com.wellatro.news.ui.navibar.HomeBottomTabsTest;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start: signing in from the profile tab counts the reader's messages (the answer to
 * MessageListRequest asking for the number only is read without a parse error), and the profile
 * tab's messages entry lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class MessageCentreTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void signingInCountsTheReadersMessagesAndTheEntryListsThem() throws Exception {
        NavibarHomeActivity home = HomeBottomTabsTest.startOnProfileTab();
        // the count request (MessageListRequest asking for the number only) prints a parse error
        // of its answer, and goes on
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream systemErr = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            ProfileLoginFromHomeTest.signIn(home, "ada", "ada-password", "Ada");
            for (int i = 0; i < 300 && AppState.getInstance().getFetchedCount() != 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.setErr(systemErr);
            System.err.print(err);
        }
        assertEquals(2, AppState.getInstance().getFetchedCount());
        assertFalse(err.toString(), err.toString().contains("MessageListRequest.handleJson"));

        home.findViewById(R.id.line_message).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), intent.getComponent().getClassName());
        MessageListActivity page = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        List<String> texts = AppStarter.texts(page);
        for (int i = 0; i < 300 && !texts.contains("Same here."); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            texts = AppStarter.texts(page);
        }
        assertTrue(texts.toString(), texts.contains("Same here."));
        assertTrue(texts.toString(), texts.contains("Welcome to the news reader."));
    }
}
