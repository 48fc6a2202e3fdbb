package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiServerRule;

/** The feedback page, opened as the profile tab opens it: a sent text joins the conversation. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackMessageTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void sentTextShowsInTheConversationAndClearsTheInput() throws Exception {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackMessageActivity.launch(profile);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        FeedbackMessageActivity page = Robolectric.buildActivity(FeedbackMessageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.messageText.setText("The font is too small");
        page.findViewById(R.id.feedback_send).performClick();
        for (int i = 0; i < 300 && page.messageText.length() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", page.messageText.getText().toString());
        int last = page.dataAdapter.getCount() - 1;
        assertTrue(last >= 0);
        assertEquals("The font is too small", page.dataAdapter.getMessage(last).text);
    }
}
