package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiServerRule;
import unnamed.NewsItem2;
import unnamed.PrefStorage;

/** The article's "more" button opens the font popup; choosing the largest size sets and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleFontSizeTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void fontPopupChangesTheArticleFontSize() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsActivity.launchActivity(host, "d101", 0, 0, "c-local", null, null, null, null,
                NewsItem2.ContentType.News, 0, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        NewsActivity article = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HipuApplication.getInstance().setFontSize(1);

        article.findViewById(R.id.btnMore).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.txtFont3).performClick();

        assertEquals(3, HipuApplication.getInstance().getFontSize());
        assertEquals(3, PrefStorage.getInt("font_size"));
        // the open article pages hear of the change
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(
                i -> "com.wellatro.dk.news_activity.font_size_changed".equals(i.getAction())));
    }
}
