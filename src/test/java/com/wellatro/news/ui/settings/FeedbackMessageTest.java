package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.HomeBottomTabsTest;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiServerRule;
import unnamed.PasswordLoginTest;

/**
 * From the app's start, the profile tab's feedback entry opens the signed-in reader's chat with
 * the editors: the reader's own texts and the editors' answer show as texts, and a sent text
 * joins the conversation and clears the input.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class FeedbackMessageTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /** The page's texts once they hold the text, the list laid out tall enough to show every row. */
    private static List<String> waitFor(FeedbackMessageActivity page, String text) throws InterruptedException {
        List<String> texts = null;
        for (int i = 0; i < 300 && (texts == null || !texts.contains(text)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            page.dataList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
            page.dataList.layout(0, 0, 1080, 10000);
            texts = AppStarter.texts(page);
        }
        return texts;
    }

    @Test
    public void theChatShowsTheReadersTextsAndASentOneJoinsIt() throws Exception {
        NavibarHomeActivity home = HomeBottomTabsTest.startOnProfileTab();
        assertEquals(0, PasswordLoginTest.login("ada", "ada-password"));
        home.findViewById(R.id.btn_feedback).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        FeedbackMessageActivity page = Robolectric.buildActivity(FeedbackMessageActivity.class, intent).setup().get();
        List<String> texts = waitFor(page, "Thank you, a picture is on its way.");
        assertTrue(texts.toString(), texts.contains("The comet article has no picture."));

        page.messageText.setText("The font is too small");
        page.findViewById(R.id.feedback_send).performClick();
        texts = waitFor(page, "The font is too small");
        assertTrue(texts.toString(), texts.contains("The font is too small"));
        assertEquals("", page.messageText.getText().toString());
    }
}
