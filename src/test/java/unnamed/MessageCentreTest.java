package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.wellatro.news.AppStarter;
import com.wellatro.news.ui.message.presentation.ui.MessageListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The message centre, opened as the profile tab opens it, lists the signed-in reader's messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void signedInReaderSeesTheirMessages() throws Exception {
        assertEquals(0, PasswordLoginTest.login("ada", "ada-password"));
        // NaviProfilePresenter.openMessages's intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class);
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
